/*
 * Completes a logout started by the logout click listener and reaches the activity through that
 * listener's field. It always hides the progress dialog. Only on code "0" does it broadcast the
 * activity-finish action, show a success toast, open login and finish the settings screen.
 */
package com.example.robot;

import android.content.Intent;

import com.selrevik.robot.account.LoginActivity;
import com.selrevik.robot.dataservice.response.LogoutResponse;

import app.network.ResponseCallback;

class LogoutCallback extends ResponseCallback<LogoutResponse>  {
	final LogoutClickListener parent;
	
	LogoutCallback(LogoutClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(LogoutResponse response) {
		parent.activity.dismissDialog();
		// A null response or any other code leaves the user on the settings screen with no
		// message.
		if (response != null && "0".equals(response.getCode())) {
			Intent intent = new Intent("com.selrevik.robot.broadcast_activityfinish");
			parent.activity.sendBroadcast(intent);
			parent.activity.showToast("退出登录成功");
			Intent loginIntent = new Intent(parent.activity.context,
					LoginActivity.class);
			parent.activity.startActivity(loginIntent);
			parent.activity.finish();
		}
	}
}
