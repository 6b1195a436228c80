/*
 * Broadcast receiver that reloads VenderListActivity's data on each broadcast, but only when
 * isSelectMode is false; in select mode the broadcast is ignored.
 */
package com.selrevik.robot.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新列表
 */
class VenderRefreshReceiver extends BroadcastReceiver {

	final VenderListActivity activity;

	VenderRefreshReceiver(VenderListActivity venderListActivity) {
		activity = venderListActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(!activity.isSelectMode) {
			activity.loadData();
		}
	}
}
