/*
 * Opens MobileBuyActivity from the statistics screen on any click, without finishing the
 * statistics screen, so back returns to it.
 */
package com.example.robot;

import android.content.Intent;
import android.view.View;

import com.selrevik.robot.buy.MobileBuyActivity;

class StatisticsBuyClickListener implements View.OnClickListener  {
	final StatisticsActivity activity;
	
	StatisticsBuyClickListener(StatisticsActivity activity)  {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity,
				MobileBuyActivity.class);
		activity.startActivity(i);
	}
}
