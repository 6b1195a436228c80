/*
 * Keeps the data map; its private getter reads setting_id, returning "" when the map is absent.
 */
package com.selrevik.robot.dataservice.response;

import java.util.Map;

/**
 * 微信后台系统 设置余额返回对象
 * 
 * 
 */

public class SetBalanceSettingResponse extends BaseResponse {

	private Map<String, String> data;

	private String getSetting_id() {
		return data != null ? data.get("setting_id") : "";
	}
}
