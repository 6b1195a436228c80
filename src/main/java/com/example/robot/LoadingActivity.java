/*
 * Splash screen: shows the loading layout, then after 1000 ms runs LoadingRunnable through a
 * handler holding this activity.
 */
package com.example.robot;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class LoadingActivity extends Activity {

	Handler loadingHandler = new LoadingHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		loadingHandler.postDelayed(new LoadingRunnable(this), 1000);
	}

}
