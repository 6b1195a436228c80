/*
 * Reads an upload reply whose nested data object holds pic_url; getPic_url returns null when data
 * is absent.
 */
package com.selrevik.robot.dataservice.response;

public class WxUploadResponse extends BaseResponse {

	private Data data;

	public String getPic_url() {
		return data != null ? data.getPic_url() : null;
	}

	class Data {
		private String pic_url;

		public String getPic_url() {
			return pic_url;
		}
	}

}
