/*
 * Closes the update dialog; it is attached only when the update is not mandatory, so the dismiss
 * listener leaves the login screen open.
 */
package com.selrevik.robot.account;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class CancelClickListener implements View.OnClickListener {
    final InstallCallback installCallback;
    private final ConfirmDialog dialog;

    CancelClickListener(InstallCallback installCallback, ConfirmDialog dialog) {
        this.installCallback = installCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
