/*
 * Handles the balance setting info response for SettleDetailActivity. On code "0" it stores the
 * payload in settingInfo before calling fillSettingInfo. Any other result shows the server
 * message, or a fallback, as a toast.
 */
package com.selrevik.robot.settle;

import android.text.TextUtils;

import com.selrevik.robot.dataservice.response.GetBalanceSettingInfoResponse;
import app.network.ResponseCallback;

class SettleDetailSettingInfoCallback extends ResponseCallback<GetBalanceSettingInfoResponse> {

    final SettleDetailActivity activity;

    SettleDetailSettingInfoCallback(SettleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GetBalanceSettingInfoResponse response) {
        // The dialog is dismissed first, so it closes on success and failure alike.
        this.activity.dismissDialog();
        String error = "";
        if (response != null) {
            if ("0".equals(response.getCode())) {
                this.activity.settingInfo = response.getBalanceSettingInfo();
                this.activity.fillSettingInfo();
                return;
            }
            error = response.getMsg();
        }
        if (TextUtils.isEmpty(error)) {
            error = "网络连接失败，请稍后再试";
        }
        this.activity.showToast(error);
    }
}
