/*
 * Applies list replies on its own thread from the fields that ListResponseCallback stored on the
 * activity. A first page builds a new adapter and shows the list. A next page appends to the
 * existing rows. An empty reply clears the rows only if an adapter already exists.
 */
package com.selrevik.robot.hexiao.record;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ListHandler extends Handler {
	final HeXiaoRecordListActivity activity;

	ListHandler(HeXiaoRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == HeXiaoRecordListActivity.MSG_FIRST_PAGE) {
			activity.adapter = new CheckedUserAdapter(activity.context, activity.listResponse.getCheckedUsers());
			activity.listView.setVisibility(View.VISIBLE);
			activity.listView.setAdapter(activity.adapter);
		} else if (msg.what == HeXiaoRecordListActivity.MSG_NEXT_PAGE) {
			// Relies on an earlier MSG_FIRST_PAGE having created the adapter; listResponse holds
			// only the latest page.
			activity.adapter.checkedUsers.addAll(activity.listResponse.getCheckedUsers());
			activity.adapter.notifyDataSetChanged();
		} else if (msg.what == HeXiaoRecordListActivity.MSG_EMPTY) {
			if (activity.adapter != null) {
				activity.adapter.checkedUsers.clear();
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
