/*
 * Date pick listener that puts the chosen string, unchanged, into the activity's start time view;
 * a cancel changes nothing.
 */
package com.selrevik.robot.business;

import com.selrevik.robot.view.datepick.DatePickListener;

class StartTimePickListener implements DatePickListener {

	final CreatLotteryActivity activity;

	StartTimePickListener(CreatLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date) {
		activity.startTime.setText(date);
	}

	@Override
	public void onCancel() {
	}
}
