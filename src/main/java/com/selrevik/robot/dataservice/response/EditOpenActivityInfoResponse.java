/*
 * A status-only subtype of BaseResponse with no body.
 */
package com.selrevik.robot.dataservice.response;

public class EditOpenActivityInfoResponse extends BaseResponse {

}
