/*
 * Keeps a reference to a scan activity and receives messages for it, but handleMessage acts on no
 * message code.
 */
package com.elreza.code;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {
	
	final ScanActivity activity;

	ActivityHandler(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		}
	}

}
