/*
 * Date pick listener that puts the chosen time, unchanged, into the rebate start time view; a
 * cancel leaves the view untouched.
 */
package com.selrevik.robot.business;

import com.selrevik.robot.view.datepick.DatePickListener;

class RebateStartTimePickListener implements DatePickListener {

	final WXAddRebateActivity activity;

	RebateStartTimePickListener(WXAddRebateActivity activity) {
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
