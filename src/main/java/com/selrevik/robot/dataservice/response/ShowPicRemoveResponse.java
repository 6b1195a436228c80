/*
 * No fields beyond BaseResponse; the removal outcome is read from the base class.
 */
package com.selrevik.robot.dataservice.response;

public class ShowPicRemoveResponse extends BaseResponse {
}
