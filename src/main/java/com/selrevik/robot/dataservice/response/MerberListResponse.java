/*
 * Holds one page of members from data with paging strings, and reports no data when that list is
 * null or empty, otherwise leaving the answer to the base class.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Member;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 粉丝列表response
 * 
 * 
 */

public class MerberListResponse extends BaseResponse {

	@SerializedName("data")
	private List<Member> memberList;
	private String has_more_page;
	private String page_index;

	public List<Member> getMemberList() {
		return memberList;
	}

	/**
	 * Returns the raw string, possibly null, rather than a boolean.
	 */
	public String isHas_more_page() {
		return has_more_page;
	}

	public String getPage_index() {
		return page_index;
	}

	@Override
	public boolean isNoData() {
		if (memberList ==null || memberList.size() == 0) {
			return true;
		}
		return super.isNoData();
	}

}
