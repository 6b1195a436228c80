package com.selrevik.robot.dataservice.response;

/**
 * 修改设备与页面的关系
 * 
 * 
 */
public class PageEditResponse extends BaseResponse {

}
