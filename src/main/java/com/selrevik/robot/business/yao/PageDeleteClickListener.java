/*
 * Delete-icon handler for one list row: each click builds a new confirmation dialog. Its cancel
 * button only dismisses the dialog, and its OK button sends this row's position to the adapter's
 * handler.
 */
package com.selrevik.robot.business.yao;

import android.app.Activity;
import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class PageDeleteClickListener implements View.OnClickListener {

	final ShakearoundAdapter adapter;
	private final Activity activity;
	private final int position;

	PageDeleteClickListener(ShakearoundAdapter shakearoundAdapter,
			Activity activity, int position) {
		adapter = shakearoundAdapter;
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.showLine();
		dialog.showCenterLine();
		dialog.setContent("您确定要删除与该页面的关联吗");
		dialog.setCancelButton("取消", new CancelClickListener(this, dialog));
		// position was fixed when the adapter bound the row, so it names the row as it stood then.
		dialog.setOkButton("确定", new ConfirmDeleteClickListener(this, dialog, position));
		dialog.show();
	}
}
