/*
 * Handles the reply to editing a page from YaoyiyaoSetActivity: success broadcasts a page change,
 * sets result 108 and closes; failure shows a toast.
 */
package com.selrevik.robot.business.yao;

import android.content.Intent;
import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.EditPageResponse;

class EditPageCallback extends ResponseCallback<EditPageResponse> {
    final YaoyiyaoSetActivity activity;

    EditPageCallback(YaoyiyaoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(EditPageResponse response) {
        activity.dismissDialog();
        String message = "";
        if (response != null) {
            if ("0".equals(response.getCode())) {
                // 编辑页面成功

                Intent broadcastIntent = new Intent(
                        "com.selrevik.robot.broadcast_addnewpage");
                // This is the same broadcast action AddPageCallback sends, so listeners refresh on
                // edits and on adds alike.
                activity.sendBroadcast(broadcastIntent);

                // The caller distinguishes a completed edit by result code 108.
                activity.setResult(108);
                activity.finish();
                return;
            } else {
                // 编辑页面失败
                message = response.getMsg();
            }
        }
        // A null response or an empty message falls back to the generic network text.
        if (TextUtils.isEmpty(message)) {
            message = "网络连接失败，请稍后重试";
        }
        activity.showToast(message);
    }
}
