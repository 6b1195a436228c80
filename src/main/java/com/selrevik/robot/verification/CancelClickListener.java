/*
 * Cancel-button handler for the redeem confirmation dialog built in VerificationActivity. A click
 * only dismisses the dialog, so no request is sent and the shown result stays.
 */
package com.selrevik.robot.verification;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class CancelClickListener implements android.view.View.OnClickListener
{
    final VerificationActivity activity;
    private final ConfirmDialog dialog;

    CancelClickListener(VerificationActivity activity, ConfirmDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
