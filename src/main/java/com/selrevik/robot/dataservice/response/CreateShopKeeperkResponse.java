/*
 * Carries no payload, so only the inherited status fields are read.
 */
package com.selrevik.robot.dataservice.response;

public class CreateShopKeeperkResponse extends BaseResponse {

}
