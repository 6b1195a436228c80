package com.example.robot;

import android.view.View;

class PopupDismissClickListener implements android.view.View.OnClickListener {
	final VipManagerActivity activity;
	
	PopupDismissClickListener(VipManagerActivity arg) {
		this.activity = arg;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
