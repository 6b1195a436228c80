package com.selrevik.robot.dataservice.response;

/**
 * 商家满足余额通知预存操作返回类
 * 
 * 
 */
public class SetBalanceSettingSendSmsResponse extends BaseResponse {

}
