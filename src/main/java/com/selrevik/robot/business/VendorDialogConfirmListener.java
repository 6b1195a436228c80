/*
 * Confirm button of the dialog in SelectVendorActivity: it closes the dialog, shows a progress
 * dialog and starts binding all shops.
 */
package com.selrevik.robot.business;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

/**
 * 确认选择
 */
class VendorDialogConfirmListener implements View.OnClickListener {

	final SelectVendorActivity activity;
	private final ConfirmDialog dialog;

	VendorDialogConfirmListener(SelectVendorActivity selectVendorActivity,
			ConfirmDialog dialog) {
		activity = selectVendorActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The confirm dialog is dismissed before the progress dialog is shown, so the two never
		// appear together.
		dialog.dismiss();
		activity.showDialog("");
		activity.bindAllShops();
	}
}
