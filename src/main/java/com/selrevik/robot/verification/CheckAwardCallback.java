package com.selrevik.robot.verification;

import com.selrevik.robot.dataservice.response.CheckUserAwardResponse;

import app.network.ResponseCallback;

class CheckAwardCallback extends ResponseCallback<CheckUserAwardResponse>
{
    final VerificationActivity activity;

    CheckAwardCallback(VerificationActivity verificationadapter)
    {
        activity = verificationadapter;
    }

    @Override
    public void onResponse(CheckUserAwardResponse checkuserawardresponse)
    {
        activity.loadable = false;
        activity.dismissDialog();
        if(checkuserawardresponse != null){
            activity.showAwardResult(checkuserawardresponse, null);
        }
    }
}
