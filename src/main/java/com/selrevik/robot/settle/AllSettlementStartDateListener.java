/*
 * Writes a picked start date into the activity's start-date view without reloading the
 * settlements. Cancelling changes nothing.
 */
package com.selrevik.robot.settle;

import com.selrevik.robot.view.datepick.DatePickListener;

class AllSettlementStartDateListener implements DatePickListener {
	private final AllSettlementActivity activity;

	AllSettlementStartDateListener(AllSettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onDateSelected(String date) {
		activity.startTimeView.setText(date);
	}
}
