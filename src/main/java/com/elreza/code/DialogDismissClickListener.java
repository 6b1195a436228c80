/*
 * Dismisses its confirm dialog on click. Dismissing then fires the dialog's dismiss listener,
 * which AwardCallback sets so that scanning restarts.
 */
package com.elreza.code;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class DialogDismissClickListener implements View.OnClickListener {

    private final ConfirmDialog dialog;

	final AwardCallback outer;

	DialogDismissClickListener(AwardCallback outer, ConfirmDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
