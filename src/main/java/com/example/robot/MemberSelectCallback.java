/*
 * Handles the filter-options response: on code "0" it caches the response on the activity for
 * later refresh broadcasts and builds the menus with refresh true, which also reloads members.
 */
package com.example.robot;

import com.selrevik.robot.dataservice.response.GetmemberSelectListResponse;

import app.network.ResponseCallback;

class MemberSelectCallback extends ResponseCallback<GetmemberSelectListResponse> {
	final VipManagerActivity activity;
	
	MemberSelectCallback(VipManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(GetmemberSelectListResponse response) {
		if (response != null && "0".equals(response.getCode())) {
			activity.selectListResponse = response;
			activity.populateMenus(activity.selectListResponse, true);
		}
	}
}
