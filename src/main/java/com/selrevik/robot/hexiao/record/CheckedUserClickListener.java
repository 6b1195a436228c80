/*
 * Opens HeXiaoRecordDetailActivity for the clicked row's record. It passes the record's checked id
 * under the "checkedid" extra, which the detail screen reads in bindViews, and uses the adapter's
 * context to start the activity.
 */
package com.selrevik.robot.hexiao.record;

import android.content.Intent;
import android.view.View;

import com.selrevik.robot.dataservice.entity.CheckedUser;

class CheckedUserClickListener implements View.OnClickListener {
	private final CheckedUser checkedUser;
	final CheckedUserAdapter adapter;

	CheckedUserClickListener(CheckedUserAdapter adapter, CheckedUser checkedUser) {
		this.adapter = adapter;
		this.checkedUser = checkedUser;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, HeXiaoRecordDetailActivity.class);
		intent.putExtra("checkedid", checkedUser.getChecked_id());

		adapter.context.startActivity(intent);
	}
}
