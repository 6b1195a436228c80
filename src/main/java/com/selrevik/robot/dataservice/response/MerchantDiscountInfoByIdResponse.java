/*
 * Holds a single Discount read from the JSON key data, returned unchanged and possibly null.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Discount;

import com.google.gson.annotations.SerializedName;

public class MerchantDiscountInfoByIdResponse extends BaseResponse {
	
	@SerializedName("data")
	private Discount discount;

	public Discount getDiscount() {
		return discount;
	}


}
