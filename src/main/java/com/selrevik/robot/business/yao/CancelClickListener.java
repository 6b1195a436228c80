/*
 * Cancel button handler for the confirmation dialog built in PageDeleteClickListener; it only
 * dismisses that dialog, so nothing reaches the adapter's handler.
 */
package com.selrevik.robot.business.yao;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class CancelClickListener implements View.OnClickListener {

	final PageDeleteClickListener parent;
	private final ConfirmDialog dialog;

	CancelClickListener(PageDeleteClickListener pageDeleteClickListener,
			ConfirmDialog dialog) {
		parent = pageDeleteClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
