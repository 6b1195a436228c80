/*
 * On code "0" it broadcasts the activity-finish action, shows a success toast, opens LoginActivity
 * and closes the reset screen. On any other result it only hides the progress dialog and leaves
 * the entered passwords in place.
 */
package com.selrevik.robot.account;

import android.content.Intent;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.RepasswordResponse;

class ResetPwdCallback extends ResponseCallback<RepasswordResponse> {
    final ResetPwdActivity activity;
    ResetPwdCallback(ResetPwdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(RepasswordResponse response) {
        activity.dismissDialog();

        if (response != null && "0".equals(response.getCode())) {
            // 发送结束界面的广播
            Intent intent = new Intent("com.selrevik.robot.broadcast_activityfinish");
            activity.sendBroadcast(intent);
            activity.showToast("密码修改成功,请重新登录");
            activity.startActivity(new Intent(activity.context, LoginActivity.class));
            activity.finish();
        }
    }

}
