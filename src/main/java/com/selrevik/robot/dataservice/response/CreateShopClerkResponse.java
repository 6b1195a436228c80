/*
 * An empty subtype; on commit, a code of "5" still triggers the inherited login redirect.
 */
package com.selrevik.robot.dataservice.response;

public class CreateShopClerkResponse extends BaseResponse {

}
