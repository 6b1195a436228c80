package com.example.robot;

import java.util.TimerTask;

class ResetIndexTask extends TimerTask {
	final TabMainActivity activity;
	
	ResetIndexTask(TabMainActivity arg) {
		this.activity = arg;
	}

	@Override
	public void run() {
		activity.exitPressCount = 0;
	}
}
