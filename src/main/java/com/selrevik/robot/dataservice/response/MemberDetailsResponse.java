/*
 * Carries one member's profile fields and a list of orders read from data. Most string getters
 * turn null into an empty string, while user id, head image and action count come back raw and may
 * be null.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 粉丝信息
 * 
 */

public class MemberDetailsResponse extends BaseResponse {

	private String consume;
	private String supplier_remark;
	private String nick_name;//昵称
	private String user_id;
	private String use_actioncount;
	private String head_img;//头像
	private String orders;
	/**
	 * The JSON key data fills this order list, not a field named data.
	 */
	@SerializedName("data")
	private List<Order> consumeInfos;

	public String getUser_id() {
		return user_id;
	}

	public String getNick_name() {
		return nick_name == null ? "" : nick_name;
	}

	public String getHead_img() {
		return head_img;
	}

	public String getOrders() {
		return orders == null ? "" : orders;
	}

	public List<Order> getConsumeInfos() {
		return consumeInfos;
	}

	public String getConsume() {
		return consume == null ? "" : consume;
	}

	public String getSupplier_remark() {
		return supplier_remark == null ? "" : supplier_remark;
	}

	public String getUse_actioncount() {
		return use_actioncount;
	}

}
