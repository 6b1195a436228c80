package com.example.robot;

import android.view.View;

import com.selrevik.robot.dataservice.request.LogoutRequest;
import com.selrevik.robot.view.ConfirmDialog;

class LogoutClickListener implements View.OnClickListener {
	final SystemSettingActivity activity;
	private final ConfirmDialog dialog;

	LogoutClickListener(SystemSettingActivity arg, ConfirmDialog arg1) {
		this.activity = arg;
		this.dialog = arg1;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog("正在载入...");
		dialog.dismiss();
		new LogoutRequest(activity.context).doRequest(new LogoutCallback(this));
	}
}
