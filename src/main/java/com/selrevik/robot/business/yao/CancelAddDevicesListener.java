/*
 * Cancel-button listener for the add-all-devices confirmation built by YaopageDetailHandler: it
 * only dismisses that dialog, so no bind request is sent.
 */
package com.selrevik.robot.business.yao;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class CancelAddDevicesListener implements View.OnClickListener {
    final YaopageDetailHandler handler;
    private final ConfirmDialog dialog;

    CancelAddDevicesListener(YaopageDetailHandler handler, ConfirmDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
