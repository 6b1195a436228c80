/*
 * Handles the edit-activity reply for CreatLotteryActivity by clearing its submitting flag and
 * progress dialog. On code "0" it toasts success, sets RESULT_ACTIVITY_SAVED and finishes. On
 * failure it toasts the server message or a network-failure text and leaves the screen open.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.EditActivityInfoResponse;

class EditActivityCallback extends ResponseCallback<EditActivityInfoResponse> {
  final CreatLotteryActivity activity;

  EditActivityCallback(CreatLotteryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(EditActivityInfoResponse response) {
    activity.submitting = false;
    String toast = "";
    activity.dismissDialog();
    if (response != null) {
      if ("0".equals(response.getCode())) {
        activity.showToast("保存成功");
        // The result is set before finish so the caller's onActivityResult receives it.
        activity.setResult(LotteryActivity.RESULT_ACTIVITY_SAVED);
        activity.finish();
        return;
      } else {
        toast = response.getMsg();
      }
    }
    if (TextUtils.isEmpty(toast)) {
      toast = "网络连接失败，请稍后重试";
    }
    activity.showToast(toast);
  }
}
