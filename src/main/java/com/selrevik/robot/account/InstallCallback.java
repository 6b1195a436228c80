/*
 * Handles the install request made by LoginActivity.checkUpdate. On code "0" it reads the session
 * id from preferences and loads the login captcha for it. When the response also names a download
 * URL, it shows an update dialog. A null response or any other code changes nothing.
 */
package com.selrevik.robot.account;

import android.text.TextUtils;
import android.view.Gravity;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.InstallResponse;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.view.ConfirmDialog;

class InstallCallback extends ResponseCallback<InstallResponse> {
    final LoginActivity activity;

    InstallCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(InstallResponse response) {
        if (response != null && "0".equals(response.getCode())) {
            // The session id comes from preferences, not the response, and LoginActivity's
            // change-captcha button reuses it.
            activity.sessionId = activity.prefs.getString("prefs_str_sessionid", "");
            activity.verifyImage.loadUrl(AppConstants.API_BASE_URL
                    + LoginActivity.VERIFY_CODE_PATH + activity.sessionId);

            // 版本更新
            InstallResponse.InstallResponseData data = response.getData();
            if (data != null) {
                boolean isMustUpdate = data.isNew_is_must();
                String downloadUrl = data.getNew_down_url();
                String description = data.getNew_des();

                if (!TextUtils.isEmpty(downloadUrl)) {
                    ConfirmDialog dialog = new ConfirmDialog(activity.context);
                    dialog.showLine();
                    dialog.setTitleText("发现新版本");
                    dialog.setContentWithGravity(description, Gravity.LEFT);
                    dialog.setOkButton("立即升级", new DownloadClickListener(this, downloadUrl, dialog));
                    // For a mandatory update the cancel button and its divider are left out,
                    // leaving download as the only button.
                    if (!isMustUpdate) {
                        dialog.showCenterLine();
                        dialog.setCancelButton("稍后再说", new CancelClickListener(this, dialog));
                    }
                    // The dismiss listener gets the same flag, so a mandatory update closes the
                    // login screen however the dialog is dismissed.
                    dialog.setOnDismissListener(new UpdateDismissListener(this, isMustUpdate));
                    dialog.show();
                }
            }
        }

    }

}
