/*
 * Restores a menu header when its dropdown closes: it clears the popup stored as the layout's tag,
 * resets the text to dark grey and swaps the arrow back to pointing down.
 */
package com.example.robot;

import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

class MenuPopupDismissListener implements PopupWindow.OnDismissListener {
	final VipManagerActivity activity;
	private final LinearLayout layout;
	private final TextView view;
	
	MenuPopupDismissListener(VipManagerActivity activity, LinearLayout layout, TextView view) {
		this.activity = activity;
		this.layout = layout;
		this.view = view;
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
