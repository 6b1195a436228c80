/*
 * Closes the VIP screen's open dropdown when the blank area inside the popup is tapped.
 */
package com.example.robot;

import android.view.View;

class PopupDismissClickListener implements android.view.View.OnClickListener {
	final VipManagerActivity activity;
	
	PopupDismissClickListener(VipManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
