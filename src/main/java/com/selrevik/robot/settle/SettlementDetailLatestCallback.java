/*
 * Handles the latest-settlements response for SettlementDetailActivity. It closes the dialog, and
 * on code "0" replaces the whole settlements list, refreshes the adapter and shows the list title
 * views when rows exist. A failure shows only a toast and leaves earlier rows in place.
 */
package com.selrevik.robot.settle;

import android.text.TextUtils;
import android.view.View;

import com.selrevik.robot.dataservice.response.BalanceLatestlistResponse;
import app.network.ResponseCallback;

class SettlementDetailLatestCallback extends ResponseCallback<BalanceLatestlistResponse> {

    final SettlementDetailActivity activity;

    SettlementDetailLatestCallback(SettlementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BalanceLatestlistResponse response) {
        this.activity.dismissDialog();
        String error = "";
        if (response != null) {
            if ("0".equals(response.getCode())) {
                // The list is not paged here, so it is always cleared, even when the response
                // holds no rows.
                this.activity.settlements.clear();
                if (response.getSettlements() != null
                        && response.getSettlements().size() > 0) {
                    this.activity.settlements.addAll(response.getSettlements());
                }
                this.activity.adapter.notifyDataSetChanged();
                // The title views are shown but never hidden here, so an empty result after a
                // non-empty one leaves them visible.
                if (this.activity.settlements.size() > 0) {
                    this.activity.listTitleLayout.setVisibility(View.VISIBLE);
                    this.activity.listTitleLine.setVisibility(View.VISIBLE);
                }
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
