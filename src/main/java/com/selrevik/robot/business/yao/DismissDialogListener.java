/*
 * Click listener that closes the ConfirmDialog given to its constructor and does nothing else,
 * whichever view was tapped.
 */
package com.selrevik.robot.business.yao;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class DismissDialogListener implements View.OnClickListener {
    final YaopageDetailActivity activity;
    private final ConfirmDialog dialog;

    DismissDialogListener(YaopageDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
