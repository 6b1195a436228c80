/*
 * Finishes the tab host activity whenever the broadcast it is registered for arrives; the intent's
 * contents are never read.
 */
package com.example.robot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabFinishReceiver extends BroadcastReceiver {
	final TabMainActivity activity;

	TabFinishReceiver(TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		  activity.finish();
	}
}
