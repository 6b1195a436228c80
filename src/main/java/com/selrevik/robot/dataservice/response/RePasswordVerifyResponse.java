package com.selrevik.robot.dataservice.response;

/**
 * 验证验证码
 * 
 * 
 */
public class RePasswordVerifyResponse extends BaseResponse {

}
