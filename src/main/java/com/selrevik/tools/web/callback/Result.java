/*
 * Result payload nested in H5PostCallBack's JSON. All four fields carry @Expose, so that class's
 * expose-only Gson writes each non-null one.
 */
package com.selrevik.tools.web.callback;

import com.google.gson.annotations.Expose;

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

	@Expose
	private String ret;
	@Expose
	private String resp;
	@Expose
	private String txt;
	@Expose
	private Map<String, Object> responsedata;
}
