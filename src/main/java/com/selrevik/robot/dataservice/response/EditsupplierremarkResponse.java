/*
 * An empty subtype that acts as a typed holder for the base status fields.
 */
package com.selrevik.robot.dataservice.response;

public class EditsupplierremarkResponse extends BaseResponse {

}
