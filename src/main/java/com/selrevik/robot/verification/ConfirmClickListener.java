/*
 * OK-button handler for the redeem confirmation dialog. It closes the dialog, opens the activity's
 * wait dialog and, when the code captured at dialog creation is non-empty, sends the shared
 * giveAwardRequest with a VerifyCallback that reaches the activity through this listener's
 * activity field.
 */
package com.selrevik.robot.verification;

import android.text.TextUtils;
import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class ConfirmClickListener implements android.view.View.OnClickListener
{
    final VerificationActivity activity;
    private final ConfirmDialog dialog;
    private final String code;

    ConfirmClickListener(VerificationActivity activity, ConfirmDialog dialog, String code)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        // 核销奖品
        activity.showDialog("");
        if(!TextUtils.isEmpty(code)){
            activity.giveAwardRequest.setAward_ticket(code);
            activity.giveAwardRequest.doRequest(new VerifyCallback(this));
        }
    }
}
