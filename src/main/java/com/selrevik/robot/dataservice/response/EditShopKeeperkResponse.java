/*
 * A payload-free result to which only the base status fields apply.
 */
package com.selrevik.robot.dataservice.response;

public class EditShopKeeperkResponse extends BaseResponse {

}
