/*
 * No fields of its own; the delete result is read from BaseResponse.
 */
package com.selrevik.robot.dataservice.response;

public class MerchantDiscountInfoDeleteResponse extends BaseResponse {
}
