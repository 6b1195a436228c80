package com.example.robot;

import android.os.Handler;
import android.os.Message;

class DataStatisticsHandler extends Handler {
	final DataStatisticsActivity activity;
	
	DataStatisticsHandler(DataStatisticsActivity arg) {
		this.activity = arg;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
