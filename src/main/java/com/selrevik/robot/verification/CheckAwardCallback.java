/*
 * Receives the answer to the award-check request sent by VerificationActivity.verify. It clears
 * the activity's loadable flag, closes the wait dialog opened there and passes a non-null response
 * to showAwardResult; a null response only closes the dialog.
 */
package com.selrevik.robot.verification;

import com.selrevik.robot.dataservice.response.CheckUserAwardResponse;

import app.network.ResponseCallback;

class CheckAwardCallback extends ResponseCallback<CheckUserAwardResponse>
{
    final VerificationActivity activity;

    CheckAwardCallback(VerificationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(CheckUserAwardResponse response)
    {
        activity.loadable = false;
        activity.dismissDialog();
        if(response != null){
            activity.showAwardResult(response, null);
        }
    }
}
