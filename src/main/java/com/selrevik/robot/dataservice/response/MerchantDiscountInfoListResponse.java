/*
 * Wraps the Discount list found under the JSON key data; the getter returns it as is, which may be
 * null.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Discount;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantDiscountInfoListResponse extends BaseResponse {
	
	@SerializedName("data")
	private List<Discount> discounts;

	public List<Discount> getDiscounts() {
		return discounts;
	}


}
