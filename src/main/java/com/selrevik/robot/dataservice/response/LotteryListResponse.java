/*
 * Holds a page of lottery activities from data with paging and count fields, replacing missing
 * values so display code gets no nulls from the string getters.
 */
package com.selrevik.robot.dataservice.response;

import android.text.TextUtils;

import com.selrevik.robot.dataservice.entity.ActivityDetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LotteryListResponse extends BaseResponse {
	private String has_more_page;
	private String count;
	private String shopcount;
	@SerializedName("data")
	private List<ActivityDetail> activities;

	public String getHas_more_page() {
		return has_more_page == null ? "" : has_more_page;
	}

	public String getCount() {
		// Null or empty count gives "0", while a missing has_more_page gives ""; for example a
		// count of "" reads as "0".
		return TextUtils.isEmpty(count)?"0":count;
	}

	public List<ActivityDetail> getActivities() {
		return activities;
	}

	public String getShopcount() {
		return TextUtils.isEmpty(shopcount)?"0":shopcount;
	}

}
