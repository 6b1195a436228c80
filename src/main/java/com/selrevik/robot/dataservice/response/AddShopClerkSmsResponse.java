/*
 * Adds no fields, so callers rely on the code and message from BaseResponse.
 */
package com.selrevik.robot.dataservice.response;

public class AddShopClerkSmsResponse extends BaseResponse {

}
