/*
 * Holds a command name, a result map and a parameter map and turns them into JSON with Gson. Only
 * @Expose fields are written, and Gson leaves out null ones by default.
 */
package com.selrevik.tools.web.callback;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class H5CallBack {
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setResult(Map<String, Object> result) {
		this.result = result;
	}

	@Expose
	private String cmd;
	@Expose
	private Map<String, Object> result;
	@Expose
	private Map<String, Object> param;
	
	public void setParam(Map<String, Object> param) {
		this.param = param;
	}
	
	public String toJSON() {
		return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
	}
}
