package com.selrevik.robot.mendian.query;

import com.selrevik.robot.view.datepick.DatePickListener;

class BeginDateSelectListener implements DatePickListener {
    final MenDianFinanceQueryActivity activity;

    BeginDateSelectListener(MenDianFinanceQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateCanceled() {
    }

    @Override
    public void onDatePicked(String date) {
        activity.beginDate = date;
        activity.beginDateView.setText(date);
    }
}
