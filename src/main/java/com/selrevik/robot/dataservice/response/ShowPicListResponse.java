/*
 * Holds a page of show-pic activities from data with more-page, count and shop-count strings, all
 * of them returned raw.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.ActivityDetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShowPicListResponse extends BaseResponse {
	private String has_more_page;
	private String count;
	private String shopcount;
	/**
	 * The JSON key data fills this list; unlike LotteryListResponse, no getter in this class
	 * replaces null with a default.
	 */
	@SerializedName("data")
	private List<ActivityDetail> activities;
	public String getHas_more_page() {
		return has_more_page;
	}
	public String getCount() {
		return count;
	}
	public List<ActivityDetail> getActivities() {
		return activities;
	}

	public String getShopcount() {
		return shopcount;
	}

}
