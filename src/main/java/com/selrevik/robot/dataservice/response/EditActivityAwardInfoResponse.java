/*
 * Inherits everything; a caller reads the result from the success flag through getCode.
 */
package com.selrevik.robot.dataservice.response;

public class EditActivityAwardInfoResponse extends BaseResponse {

}
