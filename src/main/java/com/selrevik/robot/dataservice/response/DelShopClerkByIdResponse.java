/*
 * Declares nothing new and inherits all parsing and status handling.
 */
package com.selrevik.robot.dataservice.response;

public class DelShopClerkByIdResponse extends BaseResponse {

}
