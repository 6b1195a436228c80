package com.selrevik.robot.business;

import com.selrevik.robot.view.datepick.DatePickListener;

class CreatLotteryDatePickListener implements DatePickListener {

	final CreatLotteryActivity activity;

	CreatLotteryDatePickListener(CreatLotteryActivity activity) {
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
