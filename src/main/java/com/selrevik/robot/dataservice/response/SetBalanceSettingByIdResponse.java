package com.selrevik.robot.dataservice.response;

/**
 * 获取商家余额设置信息原生
 * 
 * 
 */
public class SetBalanceSettingByIdResponse extends BaseResponse {

}
