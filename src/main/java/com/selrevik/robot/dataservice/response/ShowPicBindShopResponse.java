/*
 * Adds no fields; the bind result comes only from BaseResponse.
 */
package com.selrevik.robot.dataservice.response;

public class ShowPicBindShopResponse extends BaseResponse {
}
