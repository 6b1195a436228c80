/*
 * Posts an empty message to the loading activity's handler, which then switches to the login
 * screen.
 */
package com.example.robot;

class LoadingRunnable implements Runnable {
	final LoadingActivity activity;
	
	LoadingRunnable(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingHandler.sendEmptyMessage(0);
	}
}
