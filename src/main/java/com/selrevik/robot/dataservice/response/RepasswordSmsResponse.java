/*
 * Carries the SMS code timeout as a raw string, which may be null.
 */
package com.selrevik.robot.dataservice.response;

/**
 * 重置用户密码验证码
 * 
 * 
 */
public class RepasswordSmsResponse extends BaseResponse {

	private String sms_code_time_out;

	public String getSms_code_time_out() {
		return sms_code_time_out;
	}

}
