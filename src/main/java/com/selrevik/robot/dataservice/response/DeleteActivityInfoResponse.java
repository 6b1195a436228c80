/*
 * Has no payload; the outcome is the code and msg from BaseResponse.
 */
package com.selrevik.robot.dataservice.response;

public class DeleteActivityInfoResponse extends BaseResponse {

}
