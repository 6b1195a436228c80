/*
 * Cancel-button handler for a settings confirm dialog: a click only dismisses the dialog and
 * leaves the activity untouched.
 */
package com.example.robot;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class DialogCancelListener implements View.OnClickListener {
	final SystemSettingActivity activity;
	private final ConfirmDialog dialog;
	
	DialogCancelListener(SystemSettingActivity activity, ConfirmDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
