/*
 * Date pick listener that puts the chosen date, unchanged, into the rebate end date view; a cancel
 * leaves the view untouched.
 */
package com.selrevik.robot.business;

import com.selrevik.robot.view.datepick.DatePickListener;

class RebateEndDatePickListener implements DatePickListener {

	final WXAddRebateActivity activity;

	RebateEndDatePickListener(WXAddRebateActivity activity) {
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
