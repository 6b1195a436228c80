package com.selrevik.robot.dataservice.response;

/**
 * 重置密码
 * 
 * 
 */
public class RepasswordResponse extends BaseResponse {

}
