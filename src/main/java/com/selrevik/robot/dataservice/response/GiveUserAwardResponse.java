/*
 * Adds no fields of its own; all it reports comes from BaseResponse.
 */
package com.selrevik.robot.dataservice.response;

public class GiveUserAwardResponse extends BaseResponse {
}
