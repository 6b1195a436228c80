/*
 * Defines nothing beyond BaseResponse; success is read through the inherited getCode.
 */
package com.selrevik.robot.dataservice.response;

public class BeconDeletePageResponse extends BaseResponse {

}
