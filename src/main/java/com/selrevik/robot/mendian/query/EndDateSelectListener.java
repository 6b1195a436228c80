package com.selrevik.robot.mendian.query;

import com.selrevik.robot.view.datepick.DatePickListener;

class EndDateSelectListener implements DatePickListener {
    final MenDianFinanceQueryActivity activity;

    EndDateSelectListener(MenDianFinanceQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateCanceled() {

    }

    @Override
    public void onDatePicked(String date) {
        activity.endDate = date;
        activity.endDateView.setText(date);
    }
}
