/*
 * A status-only type whose isNoData stays false, as inherited.
 */
package com.selrevik.robot.dataservice.response;

public class DeleteBeaconsAllPageResponse extends BaseResponse {

}
