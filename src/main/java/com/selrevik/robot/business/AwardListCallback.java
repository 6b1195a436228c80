/*
 * Fills LotteryDetailActivity's prize list from a paged award reply. On code "0" it either refills
 * prizes and refreshes the adapter, or shows the empty-prize view when the list is null or empty.
 * On any other code, or a null response, it hides the edit, delete and close buttons and shows the
 * empty view.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;
import android.view.View;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.GetActivityAwardInfoListByPageResponse;

class AwardListCallback extends ResponseCallback<GetActivityAwardInfoListByPageResponse> {
  final LotteryDetailActivity activity;

  AwardListCallback(LotteryDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(GetActivityAwardInfoListByPageResponse response) {
    String toast = "";
    if (response != null) {
      if ("0".equals(response.getCode())) {
        // The prizes list is refilled in place rather than replaced, so any holder of that
        // reference sees the new awards.
        if (response.getAwards() != null && response.getAwards().size() > 0) {
          activity.noPrizeView.setVisibility(View.GONE);
          activity.prizeListView.setVisibility(View.VISIBLE);
          activity.editButton.setVisibility(View.VISIBLE);
          activity.prizes.clear();
          activity.prizes.addAll(response.getAwards());
          activity.prizeAdapter.notifyDataSetChanged();
        } else {
          activity.prizeListView.setVisibility(View.GONE);
          activity.editButton.setVisibility(View.GONE);
          activity.noPrizeView.setVisibility(View.VISIBLE);
        }
        return;
      }
      toast = response.getMsg();
    }
    // On a null response the empty view keeps its current text; only a non-empty server message
    // replaces it.
    if (!TextUtils.isEmpty(toast)) {
      activity.noPrizeView.setText(toast);
    }
    activity.editButton.setVisibility(View.GONE);
    activity.deleteButton.setVisibility(View.GONE);
    activity.closeButton.setVisibility(View.GONE);
    activity.noPrizeView.setVisibility(View.VISIBLE);
  }
}
