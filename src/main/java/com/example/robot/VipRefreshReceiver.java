/*
 * On the open-viplist broadcast, it restores the default filters from the cached options without
 * reloading, or fetches the options if none are cached, and then empties the search box.
 */
package com.example.robot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VipRefreshReceiver extends BroadcastReceiver {
	final VipManagerActivity activity;

	VipRefreshReceiver(VipManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.selectListResponse != null) {
			activity.populateMenus(activity.selectListResponse, false);
		} else {
			activity.requestSelectList();
		}
		activity.searchEdit.setText(null);
	}
}
