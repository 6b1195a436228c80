/*
 * Confirm-button listener for the add-all-devices dialog: shows the activity's loading dialog,
 * calls bindDevice with an empty device id and flag "1", then dismisses the confirmation.
 */
package com.selrevik.robot.business.yao;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class ConfirmAddDevicesListener implements View.OnClickListener {
    final YaopageDetailHandler handler;
    private final ConfirmDialog dialog;

    ConfirmAddDevicesListener(YaopageDetailHandler handler, ConfirmDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        handler.activity.showDialog("");
        handler.activity.bindDevice("", "1");
        dialog.dismiss();
    }
}
