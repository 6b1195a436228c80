package com.selrevik.tools.web.callback;

import com.google.gson.p_2;

import annotation.JsonField;

import java.util.Map;

public class H5PostCallBack {
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	@JsonField
	private String cmd;
	@JsonField
	private Result result;
	@JsonField
	private Map<String, Object> param;
	public void setParam(Map<String, Object> param) {
		this.param = param;
	}
	
	public String toJSON() {
		return new p_2().b().i().b(this);
	}
}
