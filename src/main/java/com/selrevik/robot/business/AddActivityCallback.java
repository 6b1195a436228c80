/*
 * Handles the create-activity reply for CreatLotteryActivity by clearing its submitting flag and
 * progress dialog. On code "0" it opens AddPrizeActivity for the new activity id with type "0" and
 * request code 0. Otherwise it toasts the server message, falling back to a network-failure text
 * when that is null or empty.
 */
package com.selrevik.robot.business;

import android.content.Intent;
import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.AddActivityInfoResponse;

class AddActivityCallback extends ResponseCallback<AddActivityInfoResponse> {
  final CreatLotteryActivity activity;

  AddActivityCallback(CreatLotteryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(AddActivityInfoResponse response) {
    // Cleared before anything else so the form can be submitted again whatever the outcome.
    activity.submitting = false;
    activity.dismissDialog();
    String toast = "";
    if (response != null) {
      if ("0".equals(response.getCode())) {
        Intent intent = new Intent(activity, AddPrizeActivity.class);
        intent.putExtra("id", response.getActivity_id());
        intent.putExtra("type", "0");
        activity.startActivityForResult(intent, 0);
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
