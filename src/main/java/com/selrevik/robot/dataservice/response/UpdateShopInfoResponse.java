/*
 * Typed reply for a shop-info update that carries only BaseResponse fields.
 */
package com.selrevik.robot.dataservice.response;

public class UpdateShopInfoResponse extends BaseResponse {
}
