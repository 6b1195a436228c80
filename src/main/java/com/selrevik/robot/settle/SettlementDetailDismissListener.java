/*
 * Cancel button handler for a ConfirmDialog shown by SettlementDetailActivity. It only dismisses
 * the dialog and leaves the activity untouched, although it keeps a reference to it.
 */
package com.selrevik.robot.settle;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class SettlementDetailDismissListener implements View.OnClickListener {

    final SettlementDetailActivity activity;
    private final ConfirmDialog dialog;

    SettlementDetailDismissListener(SettlementDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
