package com.example.robot;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final BaseActivity activity;
	private final String message;
	
	ToastRunnable(BaseActivity arg, String arg1) {
		this.activity = arg;
		this.message = arg1;
	}

	@Override
	public void run() {
		if (ToastRunnable.this.activity.toast == null) {
			ToastRunnable.this.activity.toast = Toast.makeText(
					activity, message,
					Toast.LENGTH_SHORT);
		} else {
			ToastRunnable.this.activity.toast.setText(message);
			ToastRunnable.this.activity.toast
					.setDuration(Toast.LENGTH_SHORT);
		}
		ToastRunnable.this.activity.toast.show();
	}
}
