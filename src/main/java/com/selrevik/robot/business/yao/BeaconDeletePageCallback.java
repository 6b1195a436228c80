/*
 * Handles the reply to deleting a page. On code "0" it requests the device detail again and shows
 * a success toast, without dismissing the dialog here. Otherwise it shows the server's message, or
 * a network failure text when that message is empty, and then dismisses the dialog.
 */
package com.selrevik.robot.business.yao;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.DeletePageResponse;

class BeaconDeletePageCallback extends ResponseCallback<DeletePageResponse> {
    final YaodeviceDetailActivity activity;

    BeaconDeletePageCallback(YaodeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(DeletePageResponse response) {
        String message = "";
        if (response != null) {
            if ("0".equals(response.getCode())) {
                // 删除页面成功
                activity.requestDetail();
                activity.showToast("删除成功");
                return;
            } else {
                // 删除页面失败
                message = response.getMsg();
            }
        }
        if (TextUtils.isEmpty(message)) {
            message = "网络连接失败，请稍后重试";
        }
        activity.showToast(message);
        activity.dismissDialog();
    }
}
