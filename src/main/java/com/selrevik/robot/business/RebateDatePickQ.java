package com.selrevik.robot.business;

import com.selrevik.robot.view.datepick.DatePickListener;

class RebateDatePickQ implements DatePickListener {

	final WXAddRebateActivity activity;

	RebateDatePickQ(WXAddRebateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date) {
		activity.endDateView.setText(date);
	}

	@Override
	public void onCancel() {
	}
}
