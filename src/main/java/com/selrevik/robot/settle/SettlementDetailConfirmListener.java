/*
 * Confirm button handler for the withdrawal ConfirmDialog. It closes the dialog and then calls
 * applyCash on SettlementDetailActivity, so one tap both ends the prompt and starts the request.
 */
package com.selrevik.robot.settle;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class SettlementDetailConfirmListener implements View.OnClickListener {

    final SettlementDetailActivity activity;
    private final ConfirmDialog dialog;

    SettlementDetailConfirmListener(SettlementDetailActivity activity,
            ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.applyCash();
    }
}
