/*
 * When an end date is picked, writes it into the activity's end-date view, shows a progress dialog
 * and reloads the settlements from page 1. Cancelling changes nothing.
 */
package com.selrevik.robot.settle;

import com.selrevik.robot.view.datepick.DatePickListener;

/**
 * 日期选择监听器
 */
class AllSettlementEndDateListener implements DatePickListener {

    final AllSettlementActivity activity;

    AllSettlementEndDateListener(AllSettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date) {
        this.activity.endTimeView.setText(date);
        this.activity.showDialog("");
        this.activity.pageIndex = 1;
        this.activity.loadSettlements();
    }

    @Override
    public void onCancel() {

    }
}
