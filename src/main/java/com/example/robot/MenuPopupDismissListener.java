package com.example.robot;

import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

class MenuPopupDismissListener implements PopupWindow.OnDismissListener {
	final VipManagerActivity activity;
	private final LinearLayout layout;
	private final TextView view;
	
	MenuPopupDismissListener(VipManagerActivity arg, LinearLayout arg1, TextView arg2) {
		this.activity = arg;
		this.layout = arg1;
		this.view = arg2;
	}

	@Override
	public void onDismiss() {
		layout.setTag(null);
		view.setTextColor(0xFF333333);
		view.setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				activity.arrowDownDrawable,
				null);
	}
}
