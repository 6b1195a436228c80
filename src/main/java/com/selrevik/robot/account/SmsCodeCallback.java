/*
 * Handles the reply to the SMS code request: only a response with code "0" starts the activity's
 * countdown timer, and the progress dialog is closed in every case, including a null response.
 */
package com.selrevik.robot.account;

import com.selrevik.robot.dataservice.response.RepasswordSmsResponse;
import app.network.ResponseCallback;

class SmsCodeCallback extends ResponseCallback<RepasswordSmsResponse> {

    final VerifyIdentityActivity activity;
    
    SmsCodeCallback(VerifyIdentityActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onResponse(RepasswordSmsResponse response) {
        if (response != null && "0".equals(response.getCode())) {
            activity.countDownTimer.start();
        }
        activity.dismissDialog();
    }

}
