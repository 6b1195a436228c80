/*
 * Cancel button of the confirm dialog in SelectVendorActivity; it only dismisses the dialog and
 * does not call the activity.
 */
package com.selrevik.robot.business;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

/**
 * 取消选择
 */
class VendorDialogCancelListener implements View.OnClickListener {

	final SelectVendorActivity activity;
	private final ConfirmDialog dialog;

	VendorDialogCancelListener(SelectVendorActivity selectVendorActivity,
			ConfirmDialog dialog) {
		activity = selectVendorActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
