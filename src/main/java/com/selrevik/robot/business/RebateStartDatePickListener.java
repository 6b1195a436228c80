/*
 * Date pick listener that puts the chosen date, unchanged, into the rebate start date view; a
 * cancel leaves the view untouched.
 */
package com.selrevik.robot.business;

import com.selrevik.robot.view.datepick.DatePickListener;

class RebateStartDatePickListener implements DatePickListener {

	final WXAddRebateActivity activity;

	RebateStartDatePickListener(WXAddRebateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date) {
		activity.startDateView.setText(date);
	}

	@Override
	public void onCancel() {
	}
}
