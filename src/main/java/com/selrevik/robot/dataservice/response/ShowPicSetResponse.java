/*
 * Typed reply for a picture-set call that carries only BaseResponse fields.
 */
package com.selrevik.robot.dataservice.response;

public class ShowPicSetResponse extends BaseResponse {
}
