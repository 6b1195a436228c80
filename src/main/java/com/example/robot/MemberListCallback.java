package com.example.robot;

import com.selrevik.robot.dataservice.response.MerberListResponse;

import app.network.ResponseCallback;

class MemberListCallback extends ResponseCallback<MerberListResponse> {
	final VipManagerActivity activity;
	private final boolean refresh;
	
	MemberListCallback(VipManagerActivity arg, boolean arg1) {
		this.activity = arg;
		this.refresh = arg1;
	}

	@Override
	public void onResponse(MerberListResponse response) {
		activity.handleMemberList(response, refresh);
	}
}
