/*
 * Carries lucky-man entries from data with more-page and count strings; both string getters return
 * "" instead of null.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.LuckyMan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShowPicLuckymanResponse extends BaseResponse {
	@SerializedName("data")
	private List<LuckyMan> luckyMen;
	private String has_more_page;
	private String count;

	public String getHas_more_page() {
		return has_more_page == null ? "" : has_more_page;
	}

	public String getCount() {
		return count == null ? "" : count;
	}

	public List<LuckyMan> getLuckyMen() {
		return luckyMen;
	}
}
