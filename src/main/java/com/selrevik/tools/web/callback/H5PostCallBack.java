/*
 * Builds the same command and param JSON as H5CallBack, but the result is a typed Result that Gson
 * writes as a nested object. Only @Expose fields are serialized.
 */
package com.selrevik.tools.web.callback;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class H5PostCallBack {
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	@Expose
	private String cmd;
	@Expose
	private Result result;
	@Expose
	private Map<String, Object> param;
	public void setParam(Map<String, Object> param) {
		this.param = param;
	}
	
	public String toJSON() {
		return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
	}
}
