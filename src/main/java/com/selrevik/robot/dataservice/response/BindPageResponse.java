/*
 * A marker subtype whose result is judged through BaseResponse.getCode.
 */
package com.selrevik.robot.dataservice.response;

public class BindPageResponse extends BaseResponse {

}
