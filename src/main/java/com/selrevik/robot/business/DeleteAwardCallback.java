/*
 * Handles the delete-award reply for LotteryDetailActivity by first dismissing the progress
 * dialog. On code "0" it removes every checked prize from the local list and refreshes the
 * adapter. Otherwise it toasts the server message or a network-failure text.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.DelectActivityAwardInfoResponse;

class DeleteAwardCallback extends ResponseCallback<DelectActivityAwardInfoResponse> {
  final LotteryDetailActivity activity;

  DeleteAwardCallback(LotteryDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(DelectActivityAwardInfoResponse response) {
    activity.dismissDialog();
    String toast = "";
    if (response != null) {
      if ("0".equals(response.getCode())) {
        // Walks backwards so a removal never shifts unvisited items: with checked items at 1 and
        // 2, forward removal of 1 would move item 2 to index 1 and skip it.
        for (int i = activity.prizes.size() - 1; i >= 0; i--) {
          if (activity.prizes.get(i).isCheck()) {
            activity.prizes.remove(i);
          }
        }
        activity.prizeAdapter.notifyDataSetChanged();
        return;
      }
      toast = response.getMsg();
    }
    if (TextUtils.isEmpty(toast)) {
      toast = "网络连接失败，请稍后重试";
    }
    activity.showToast(toast);
  }
}
