/*
 * Has no fields of its own, so only the inherited code, message and success flag matter.
 */
package com.selrevik.robot.dataservice.response;

public class BindDeviceResponse extends BaseResponse {

}
