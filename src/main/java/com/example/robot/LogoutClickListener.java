/*
 * Confirm-button handler for logout: it shows a loading dialog, closes the confirm dialog, and
 * then sends the logout request, whose callback uses this listener's activity field.
 */
package com.example.robot;

import android.view.View;

import com.selrevik.robot.dataservice.request.LogoutRequest;
import com.selrevik.robot.view.ConfirmDialog;

class LogoutClickListener implements View.OnClickListener {
	final SystemSettingActivity activity;
	private final ConfirmDialog dialog;

	LogoutClickListener(SystemSettingActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog("正在载入...");
		dialog.dismiss();
		new LogoutRequest(activity.context).doRequest(new LogoutCallback(this));
	}
}
