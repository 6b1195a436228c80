/*
 * Stores the picked start date in the activity's startDate, where the search click handler
 * compares it to endDate, and shows it in the start time view. Cancelling changes nothing.
 */
package com.selrevik.robot.mendian.query;

import com.selrevik.robot.view.datepick.DatePickListener;

class BeginDateSelectListener implements DatePickListener {
    final MenDianFinanceQueryActivity activity;

    BeginDateSelectListener(MenDianFinanceQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDateSelected(String date) {
        activity.startDate = date;
        activity.startTimeView.setText(date);
    }
}
