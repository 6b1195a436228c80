/*
 * OK button handler for the delete confirmation dialog: it closes the dialog and passes the row
 * position to the adapter's handler as message code 1092, and that handler does the removal.
 */
package com.selrevik.robot.business.yao;

import android.os.Message;
import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class ConfirmDeleteClickListener implements View.OnClickListener {

	final PageDeleteClickListener parent;
	private final ConfirmDialog dialog;
	private final int position;

	ConfirmDeleteClickListener(PageDeleteClickListener pageDeleteClickListener,
			ConfirmDialog dialog, int position) {
		parent = pageDeleteClickListener;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Message msg = new Message();
		msg.what = 1092;
		// The position travels in the message's data bundle under the key "position".
		msg.getData().putInt("position", position);
		parent.adapter.handler.sendMessage(msg);
	}
}
