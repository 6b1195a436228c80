/*
 * A status-only response with no body fields beyond code, msg and success.
 */
package com.selrevik.robot.dataservice.response;

public class DelectActivityAwardInfoResponse extends BaseResponse {

}
