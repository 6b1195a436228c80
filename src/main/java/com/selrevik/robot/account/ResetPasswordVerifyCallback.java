/*
 * Handles the reply to the reset-password verification request for VerifyIdentityActivity. It
 * always closes the progress dialog. On a code of "0" it opens ResetPwdActivity and finishes the
 * verify screen; otherwise it reloads the verification image using the activity's session id.
 */
package com.selrevik.robot.account;

import android.content.Intent;

import com.selrevik.robot.dataservice.response.RePasswordVerifyResponse;
import com.selrevik.robot.utils.AppConstants;
import app.network.ResponseCallback;

class ResetPasswordVerifyCallback extends ResponseCallback<RePasswordVerifyResponse> {
    
    final VerifyIdentityActivity activity;

    ResetPasswordVerifyCallback(VerifyIdentityActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onResponse(RePasswordVerifyResponse response) {
        activity.dismissDialog();
        // A null response counts as a failure, the same as any code other than "0", and leads to
        // the image reload.
        if (response != null && "0".equals(response.getCode())) {
            Intent intent = new Intent(activity.context, ResetPwdActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // verification failed: reload the verify code image
            activity.verifyImage.loadUrl(AppConstants.API_BASE_URL + VerifyIdentityActivity.RE_PASSWORD_VERIFY_PATH
                    +activity.sessionId);
        }
        
    }

}
