/*
 * Click listener that dismisses the confirm dialog it was given, so cancelling a device delete
 * closes the prompt and changes nothing else.
 */
package com.selrevik.robot.business.yao;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class CancelDeviceDeleteListener implements View.OnClickListener {
    final DeleteClickListener owner;
    private final ConfirmDialog dialog;

    CancelDeviceDeleteListener(DeleteClickListener owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
