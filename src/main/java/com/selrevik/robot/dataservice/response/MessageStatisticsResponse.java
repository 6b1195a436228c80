/*
 * Reads remark and remaindernum either from a data map or, when no map was sent, from top-level
 * fields of the same names.
 */
package com.selrevik.robot.dataservice.response;

import java.util.Map;

/**
 * 统计短信
 * 
 */

public class MessageStatisticsResponse extends BaseResponse {
	private Map<String, String> data;

	private String remark;
	private String remaindernum;

	public String getRemark() {
		// When data is present its map value is used even if that key is missing and gives null;
		// the top-level field is then ignored.
		return data != null ? data.get("remark") : remark;
	}

	public String getRemaindernum() {
		return data != null ? data.get("remaindernum") : remaindernum;
	}

}
