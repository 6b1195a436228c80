/*
 * Carries one page's detail, the list of devices bound to it, a device count and a count of
 * unbound devices.
 */
package com.selrevik.robot.dataservice.response;

import android.text.TextUtils;

import com.selrevik.robot.dataservice.entity.Beacon;
import com.selrevik.robot.dataservice.entity.Shakearound;

import java.util.List;

/**
 * 查找页面
 * 
 * 
 */
public class SearchPageResponse extends BaseResponse {

	private Shakearound pagedetail;
	private List<Beacon> data;
	private String count;// 设备数量
	private String notbindcount;

	public String getCount() {
		return count;
	}

	public List<Beacon> getData() {
		return data;
	}

	public Shakearound getPagedetail() {
		return pagedetail;
	}

	public String getNotbindcount() {
		// Only notbindcount is defaulted: null or empty gives "0", whereas getCount returns null
		// when count is missing.
		return TextUtils.isEmpty(notbindcount)?"0":notbindcount;
	}

}
