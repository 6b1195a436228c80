/*
 * Holds a shop's order count, real amount, a boolean more-page flag and a list of orders.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Order;

import java.util.List;

/**
 * 商家余额-门店资金流水
 * 
 * 
 */
public class ShopFinanceResponse extends BaseResponse {

	private String order_counts;
	private String real_amount;
	/**
	 * A boolean here rather than a string, so a missing value reads as false.
	 */
	private boolean has_more_page;
	private List<Order> data;

	public String getOrder_counts() {
		// A null count becomes "", as does a null real_amount below.
		return order_counts==null?"":order_counts;
	}

	public String getReal_amount() {
		return real_amount==null?"":real_amount;
	}

	public boolean isHas_more_page() {
		return has_more_page;
	}

	public List<Order> getData() {
		return data;
	}

}
