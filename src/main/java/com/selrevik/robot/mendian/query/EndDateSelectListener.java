/*
 * Stores the picked end date in the activity's endDate, where the search click handler checks it
 * against startDate, and shows it in the end time view.
 */
package com.selrevik.robot.mendian.query;

import com.selrevik.robot.view.datepick.DatePickListener;

class EndDateSelectListener implements DatePickListener {
    final MenDianFinanceQueryActivity activity;

    EndDateSelectListener(MenDianFinanceQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDateSelected(String date) {
        activity.endDate = date;
        activity.endTimeView.setText(date);
    }
}
