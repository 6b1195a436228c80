package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.LuckyMan;

import json.JsonName;

import java.util.List;

public class ShowPicSearchResponse extends BaseResponse {
	
	@JsonName(value = "data")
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
