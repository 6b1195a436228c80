package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Discount;

import annotation.SerializedField;

import java.util.List;

public class MerchantDiscountInfoListResponse extends BaseResponse {
	
	@SerializedField(name = "data")
	private List<Discount> discounts;

	public List<Discount> getDiscounts() {
		return discounts;
	}


}
