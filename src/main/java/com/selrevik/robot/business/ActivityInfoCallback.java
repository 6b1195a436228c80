/*
 * Handles the reply to an activity-detail request for LotteryDetailActivity. It closes the
 * progress dialog first, then hands the data to the screen when the code is "0"; otherwise it
 * shows the server message or a network-failure text.
 */
package com.selrevik.robot.business;

import android.view.View;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.GetActivityInfoByIdResponse;

class ActivityInfoCallback extends ResponseCallback<GetActivityInfoByIdResponse> {
  final LotteryDetailActivity activity;

  ActivityInfoCallback(LotteryDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(GetActivityInfoByIdResponse response) {
    activity.dismissDialog();
    if (response != null) {
      if ("0".equals(response.getCode())) {
        activity.setActivityDetail(response.getData());
        return;
      }
    }
    activity.showError(response != null ? response.getMsg() : "网络连接失败，请稍后重试");
    // On failure there is no activity data, so the edit, delete and close buttons are all hidden.
    activity.editButton.setVisibility(View.GONE);
    activity.deleteButton.setVisibility(View.GONE);
    activity.closeButton.setVisibility(View.GONE);
  }
}
