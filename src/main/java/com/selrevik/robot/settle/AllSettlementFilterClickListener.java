/*
 * Reacts to a row tap in the status filter popup of AllSettlementActivity. The tapped position
 * becomes settlementState, stateChecked is rewritten so only that index is true, and the list
 * reloads from page 1. Nothing happens if filterPopup is null.
 */
package com.selrevik.robot.settle;

import android.view.View;
import android.widget.AdapterView;

/**
 * 结算状态列表，点击某行触发（全部结算状态）
 * 从父容器的PopWindow中选择所要查看的状态
 */
class AllSettlementFilterClickListener implements AdapterView.OnItemClickListener {
    final AllSettlementActivity activity;

    AllSettlementFilterClickListener(AllSettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.filterPopup != null) {
            this.activity.filterPopup.dismiss();

            //把选中的那一行的状态赋值给 this.activity.settlementState
            this.activity.settlementState = position;
            // A position at or past the array length leaves every flag false.
            for (int i = 0; i < this.activity.stateChecked.length; i++) {
                if (i == this.activity.settlementState) {
                    this.activity.stateChecked[i] = true;
                } else {
                    this.activity.stateChecked[i] = false;
                }
            }

            this.activity.showDialog("");
            // Resetting to page 1 makes the balance callback clear the old rows before adding new
            // ones.
            this.activity.pageIndex = 1;
            this.activity.loadSettlements();
        }
    }
}
