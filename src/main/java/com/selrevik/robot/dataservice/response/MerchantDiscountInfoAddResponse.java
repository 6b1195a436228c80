/*
 * Declares no fields; the add result comes from BaseResponse alone.
 */
package com.selrevik.robot.dataservice.response;

public class MerchantDiscountInfoAddResponse extends BaseResponse {
}
