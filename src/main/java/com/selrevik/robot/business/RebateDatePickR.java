package com.selrevik.robot.business;

import com.selrevik.robot.view.datepick.DatePickListener;

class RebateDatePickR implements DatePickListener {

	final WXAddRebateActivity activity;

	RebateDatePickR(WXAddRebateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String time) {
		activity.startTimeView.setText(time);
	}

	@Override
	public void onCancel() {
	}
}
