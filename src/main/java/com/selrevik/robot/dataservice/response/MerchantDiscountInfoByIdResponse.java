package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Discount;

import annotation.SerializedField;

public class MerchantDiscountInfoByIdResponse extends BaseResponse {
	
	@SerializedField(name = "data")
	private Discount discount;

	public Discount getDiscount() {
		return discount;
	}


}
