/*
 * Handles a page of settlement details for SettleListActivity. Both loading states of the list
 * view stop first. On code "0" the page goes into the shared details list, pageIndex advances or
 * becomes -1, and detailAdapter is notified. On failure the server message or a fallback is shown
 * as a full error when no rows exist, and otherwise as a toast.
 */
package com.selrevik.robot.settle;

import android.text.TextUtils;

import com.selrevik.robot.dataservice.response.GetBalanceDetailedListPageResponse;
import app.network.ResponseCallback;

/**
 * 获取页面信息（结算明细）回调
 */
class SettleListPageCallback extends ResponseCallback<GetBalanceDetailedListPageResponse> {

    final SettleListActivity activity;

    SettleListPageCallback(SettleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GetBalanceDetailedListPageResponse response) {
        String error = "";
        this.activity.listView.stopLoadMore();
        this.activity.listView.stopRefresh();
        if (response != null) {
            if ("0".equals(response.getCode())) {
                // A result for page 1, as set by onRefresh, replaces the list instead of extending
                // it.
                if (this.activity.pageIndex == 1) {
                    this.activity.details.clear();
                }
                if (response.getDetails() != null) {
                    this.activity.details.addAll(response.getDetails());
                }
                // Anything but the exact string "false" counts as more pages, so page 3 becomes 4;
                // -1 stops further load-more calls.
                if ("false".equals(response.getHas_more_page())) {
                    this.activity.pageIndex = -1;
                    this.activity.listView.setPullLoadEnable(false);
                } else {
                    this.activity.pageIndex += 1;
                    this.activity.listView.setPullLoadEnable(true);
                }
                this.activity.detailAdapter.notifyDataSetChanged();
                return;
            }
            error = response.getMsg();
        }
        if (TextUtils.isEmpty(error)) {
            error = "网络连接失败，请稍后再试";
        }
        if (this.activity.details.size() == 0) {
            this.activity.showError(error);
        } else {
            this.activity.showToast(error);
        }
    }
}
