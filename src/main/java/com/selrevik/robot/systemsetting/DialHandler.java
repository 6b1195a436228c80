/*
 * On message 1, opens the phone dialer with the activity's serviceTel filled in; ACTION_DIAL only
 * fills the number and the user still presses call. Other message codes are ignored.
 */
package com.selrevik.robot.systemsetting;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class DialHandler extends Handler{
	
	final AboutActivity activity;
	
	DialHandler(AboutActivity activity){
		this.activity=activity;
	}
	
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		switch (msg.what) {
		// the service phone picked from the list
		case 1:
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+activity.serviceTel)));
			break;
		}
	}
}
