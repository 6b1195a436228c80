/*
 * Timer task that sets the activity's exit press count back to zero when it runs on the timer's
 * thread.
 */
package com.example.robot;

import java.util.TimerTask;

class ResetExitPressTask extends TimerTask {
	final TabMainActivity activity;
	
	ResetExitPressTask(TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPressCount = 0;
	}
}
