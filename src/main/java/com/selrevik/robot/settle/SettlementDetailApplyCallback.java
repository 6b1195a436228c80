/*
 * Handles the withdrawal apply response for SettlementDetailActivity. On code "0" it shows a
 * loading dialog and reloads both the balance and the latest list. Other results show the server
 * message or a fallback as a toast.
 */
package com.selrevik.robot.settle;

import android.text.TextUtils;

import com.selrevik.robot.dataservice.response.BalanceApplyResponse;
import app.network.ResponseCallback;

/**
 * 提现回调
 */
class SettlementDetailApplyCallback extends ResponseCallback<BalanceApplyResponse> {

    final SettlementDetailActivity activity;

    SettlementDetailApplyCallback(SettlementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BalanceApplyResponse response) {
        String error = "";
        if (response != null) {
            if ("0".equals(response.getCode())) {
                // SettlementDetailLatestCallback dismisses a dialog when its response arrives,
                // while the balance callback does not.
                this.activity.showDialog("");
                this.activity.loadBalance();
                this.activity.loadLatestList();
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
