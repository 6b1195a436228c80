/*
 * Closes the delete confirmation dialog on cancel, so no delete request is made and the discount
 * stays in the list.
 */
package com.selrevik.robot.business;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class RebateDeleteCancelListener implements View.OnClickListener {

	final RebateDeleteClickListener parent;
	private final ConfirmDialog dialog;

	RebateDeleteCancelListener(RebateDeleteClickListener parent,
			ConfirmDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
