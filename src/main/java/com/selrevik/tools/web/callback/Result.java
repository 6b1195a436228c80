package com.selrevik.tools.web.callback;

import annotation.JsonField;

import java.util.Map;

public class Result {
	public void setRet(String ret) {
		this.ret = ret;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public void setResponsedata(Map<String, Object> responsedata) {
		this.responsedata = responsedata;
	}

	public void setResp(String resp) {
		this.resp = resp;
	}

	@JsonField
	private String ret;
	@JsonField
	private String resp;
	@JsonField
	private String txt;
	@JsonField
	private Map<String, Object> responsedata;
}
