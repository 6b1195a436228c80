/*
 * Forwards a member-list response to the VIP screen together with the refresh flag fixed at
 * construction, which decides whether the list is replaced or appended.
 */
package com.example.robot;

import com.selrevik.robot.dataservice.response.MerberListResponse;

import app.network.ResponseCallback;

class MemberListCallback extends ResponseCallback<MerberListResponse> {
	final VipManagerActivity activity;
	private final boolean refresh;
	
	MemberListCallback(VipManagerActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onResponse(MerberListResponse response) {
		activity.handleMemberList(response, refresh);
	}
}
