/*
 * Adds nothing to BaseResponse; the logout result is read entirely from the base fields.
 */
package com.selrevik.robot.dataservice.response;

public class LogoutResponse extends BaseResponse {
}
