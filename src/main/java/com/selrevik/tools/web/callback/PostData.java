/*
 * Holds an HTTP reply's body and its headers, each header name mapped to all its values.
 */
package com.selrevik.tools.web.callback;

import java.util.List;
import java.util.Map;

/**
 * http请求的返回：响应体与响应头
 */
public class PostData {

	private String data;

	private Map<String, List<String>> header;

	public void setData(String data) {
		this.data = data;
	}

	public void setHeader(Map<String, List<String>> header) {
		this.header = header;
	}

	/**
	 * 请求头
	 */
	public static class Header {
	}
}
