/*
 * Holds a page list with more-page and page-count strings; only the page count is given a default.
 */
package com.selrevik.robot.dataservice.response;

import android.text.TextUtils;

import com.selrevik.robot.dataservice.entity.Shakearound;

import java.util.List;

/**
 * 查找页面列表
 * 
 * 
 */
public class SearchPageListResponse extends BaseResponse {

	private List<Shakearound> data;
	private String has_more_page;
	private String page_count;

	public String getHas_more_page() {
		return has_more_page;
	}

	public List<Shakearound> getData() {
		return data;
	}

	public String getPage_count() {
		// Null or empty page_count reads as "0", while has_more_page is returned raw.
		return TextUtils.isEmpty(page_count)?"0":page_count;
	}

}
