package com.example.robot;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class DialogCancelListener implements View.OnClickListener {
	final SystemSettingActivity activity;
	private final ConfirmDialog dialog;
	
	DialogCancelListener(SystemSettingActivity arg, ConfirmDialog arg1) {
		super();
		this.activity = arg;
		this.dialog = arg1;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
