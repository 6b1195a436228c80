/*
 * Shows a short toast using one Toast object stored on the activity: the first call creates it and
 * later calls only replace its text and duration, so messages reuse a single toast rather than
 * creating new ones.
 */
package com.example.robot;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final BaseActivity activity;
	private final String message;
	
	ToastRunnable(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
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
