/*
 * Confirm handler for a dialog on the detail screen: it always dismisses the dialog, and it
 * deletes the page only when the activity's devices list is empty.
 */
package com.selrevik.robot.business.yao;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class YaopageDetailCloseListener implements View.OnClickListener {

	final YaopageDetailActivity activity;
	private final ConfirmDialog dialog;

	YaopageDetailCloseListener(YaopageDetailActivity yaopageDetailActivity, ConfirmDialog dialog) {
		activity = yaopageDetailActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if(activity.devices.size() == 0) {
			activity.deletePage();
		}
	}
}
