/*
 * Adds nothing to BaseResponse; the edit result comes from the base fields.
 */
package com.selrevik.robot.dataservice.response;

public class MerchantDiscountInfoEditResponse extends BaseResponse {
}
