package com.example.robot;

import com.selrevik.robot.dataservice.response.MerberListResponse;

import network.ResponseCallback;

class MemberListCallback extends ResponseCallback<MerberListResponse> {
	final VipManagerActivity activity;
	private final boolean refresh;
	
	MemberListCallback(VipManagerActivity arg, boolean arg1) {
		this.activity = arg;
		this.refresh = arg1;
	}

	@Override
	public void onSuccess(MerberListResponse response) {
		activity.handleMemberList(response, refresh);
	}
}
