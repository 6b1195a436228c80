/*
 * Adds nothing; commit still runs the inherited code "5" check.
 */
package com.selrevik.robot.dataservice.response;

public class EditPageResponse extends BaseResponse {

}
