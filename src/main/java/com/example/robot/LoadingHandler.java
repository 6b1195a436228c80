/*
 * Receiving end of the loading delay: any message opens the login screen and finishes the loading
 * activity, so back does not return to it.
 */
package com.example.robot;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.selrevik.robot.account.LoginActivity;

class LoadingHandler extends Handler {
	final LoadingActivity activity;
	
	LoadingHandler(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Intent i = new Intent(activity, LoginActivity.class);
		activity.startActivity(i);
		activity.finish();
	}
}
