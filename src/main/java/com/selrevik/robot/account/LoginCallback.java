/*
 * Handles the login response. It always hides the progress dialog first. On code "0" it opens the
 * next screen and finishes the login screen. On failure it clears the captcha input and gets a new
 * captcha.
 */
package com.selrevik.robot.account;

import android.content.Intent;

import app.network.ResponseCallback;
import com.example.robot.TabMainActivity;
import com.selrevik.robot.assistant.AssistantHomeActivity;
import com.selrevik.robot.dataservice.response.LoginResponse;
import com.selrevik.robot.utils.AppConstants;

class LoginCallback extends ResponseCallback<LoginResponse> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(LoginResponse response) {
        activity.dismissDialog();

        if (response != null && "0".equals(response.getCode())) {
            Intent intent;
            // The first-login flag defaults to true, so a login counts as a first login until that
            // preference is stored as false; the contract screen then does the role-based routing
            // itself.
            if (activity.prefs.getBoolean("prefs_boolean_firstlogin", true)) {
                // 跳转到电子协议界面
                intent = new Intent(activity.context, EleContractActivity.class);
                activity.startActivity(intent);
            } else {
                // 判断是不是助理登录，显示新的界面入口
                String roleId = activity.prefs.getString("prefs_str_role_id", "");
                if ("2".equals(roleId)) {
                    intent = new Intent(activity.context, AssistantHomeActivity.class);
                } else {
                    intent = new Intent(activity, TabMainActivity.class);
                }
                activity.startActivity(intent);
            }
            activity.finish();
        } else {
            activity.verifyInput.setText("");
            // Code "5" reruns checkUpdate, whose success path also reloads the captcha; other
            // failures, including a null response, reload it directly.
            if (response != null && "5".equals(response.getCode())) {
                // 版本更新
                activity.checkUpdate();
            } else {
                activity.verifyImage.loadUrl(AppConstants.API_BASE_URL
                        + LoginActivity.VERIFY_CODE_PATH + activity.sessionId);
            }
        }

    }

}
