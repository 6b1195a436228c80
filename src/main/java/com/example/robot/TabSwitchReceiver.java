/*
 * On any broadcast it is registered for, selects the tab host's tab at index 2 and ignores the
 * intent's contents.
 */
package com.example.robot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabSwitchReceiver extends BroadcastReceiver {
	final TabMainActivity activity;
	
	TabSwitchReceiver(TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.selectTab(2);
	}
}
