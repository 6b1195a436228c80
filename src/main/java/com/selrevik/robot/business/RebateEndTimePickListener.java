/*
 * Date pick listener that puts the chosen time, unchanged, into the rebate end time view; a cancel
 * leaves the view untouched.
 */
package com.selrevik.robot.business;

import com.selrevik.robot.view.datepick.DatePickListener;

class RebateEndTimePickListener implements DatePickListener {

	final WXAddRebateActivity activity;

	RebateEndTimePickListener(WXAddRebateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String time) {
		activity.endTimeView.setText(time);
	}

	@Override
	public void onCancel() {
	}
}
