/*
 * Closes its activity when the broadcast it is registered for arrives, unless that activity's
 * context is the login screen, which is left open.
 */
package com.example.robot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrevik.robot.account.LoginActivity;

class FinishOnLogoutReceiver extends BroadcastReceiver {
	final BaseActivity activity;
	
	FinishOnLogoutReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(!(activity.context instanceof LoginActivity)){
			activity.finish();
		}
	}
}
