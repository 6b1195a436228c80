/*
 * Reads msg_id from the data map, giving "" when no map was sent and null when the map lacks that
 * key.
 */
package com.selrevik.robot.dataservice.response;

import java.util.Map;

/**
 * 发送链接消息
 * 
 * 
 */

public class SendAllMessageResponse extends BaseResponse {

	private Map<String, String> data;

	public String getMsg_id() {
		return data == null ? "" : data.get("msg_id");
	}

}
