package com.example.robot;

class LoadingRunnable implements Runnable {
	final LoadingActivity activity;
	
	LoadingRunnable(LoadingActivity arg) {
		this.activity = arg;
	}

	@Override
	public void run() {
		activity.loadingHandler.sendEmptyMessage(0);
	}
}
