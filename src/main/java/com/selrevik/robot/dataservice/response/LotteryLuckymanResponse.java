/*
 * Carries a page of lucky-man entries read from data, with more-page and count strings defaulted
 * so their getters never return null.
 */
package com.selrevik.robot.dataservice.response;

import android.text.TextUtils;

import com.selrevik.robot.dataservice.entity.LuckyMan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LotteryLuckymanResponse extends BaseResponse {

	@SerializedName("data")
	private List<LuckyMan> luckyMen;
	private String has_more_page;
	private String count;

	public String getHas_more_page() {
		return has_more_page == null ? "" : has_more_page;
	}

	public String getCount() {
		// Null or empty count reads as "0", unlike has_more_page, which defaults to "".
		return TextUtils.isEmpty(count)?"0":count;
	}

	public List<LuckyMan> getLuckyMen() {
		return luckyMen;
	}
}
