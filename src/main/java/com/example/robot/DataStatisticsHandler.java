/*
 * Message handler tied to the statistics activity; it only passes each message to the base Handler
 * and acts on none itself.
 */
package com.example.robot;

import android.os.Handler;
import android.os.Message;

class DataStatisticsHandler extends Handler {
	final DataStatisticsActivity activity;
	
	DataStatisticsHandler(DataStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
