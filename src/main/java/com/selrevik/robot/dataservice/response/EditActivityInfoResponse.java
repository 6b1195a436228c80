/*
 * Has no extra fields; getMsg gives the server's message.
 */
package com.selrevik.robot.dataservice.response;

public class EditActivityInfoResponse extends BaseResponse {

}
