/*
 * Handles the balance response for SettlementDetailActivity, and on code "0" passes the whole
 * response to showBalance. On any failure it resets the loadable state, hides contentView and
 * shows the server message or a fallback as a full error.
 */
package com.selrevik.robot.settle;

import android.text.TextUtils;
import android.view.View;

import com.selrevik.robot.dataservice.response.BalanceResponse;
import app.network.ResponseCallback;

class SettlementDetailBalanceCallback extends ResponseCallback<BalanceResponse> {

    final SettlementDetailActivity activity;

    SettlementDetailBalanceCallback(SettlementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BalanceResponse response) {
        String error = "";
        if (response != null) {
            if ("0".equals(response.getCode())) {
                this.activity.showBalance(response);
                return;
            }
            error = response.getMsg();
        }
        if (TextUtils.isEmpty(error)) {
            error = "获取信息失败，请稍后重试";
        }
        // Failure hides the entire content area, unlike the list callbacks, which may only toast.
        this.activity.resetLoadable();
        this.activity.contentView.setVisibility(View.GONE);
        this.activity.showError(error);
    }
}
