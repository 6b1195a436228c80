/*
 * Handles the paged settlement-list response for AllSettlementActivity by writing straight into
 * that activity's fields. On success it merges the page into the shared settlements list, advances
 * or ends paging through pageIndex, and refreshes the adapter. Otherwise it shows the server
 * message or a fallback.
 */
package com.selrevik.robot.settle;

import android.text.TextUtils;

import com.selrevik.robot.dataservice.response.BalancelistResponse;
import app.network.ResponseCallback;

/**
 * 结算列表回调
 */
class AllSettlementBalanceCallback extends ResponseCallback<BalancelistResponse> {

    final AllSettlementActivity activity;

    AllSettlementBalanceCallback(AllSettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BalancelistResponse response) {
        this.activity.dismissDialog();
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        String error = "";
        if (response != null) {
            if ("0".equals(response.getCode())) {
                // Page 1 means a fresh load or a filter change, so the old rows are dropped before
                // the new page is appended.
                if (this.activity.pageIndex == 1) {
                    this.activity.settlements.clear();
                }
                if (response.getSettlements() != null
                        && response.getSettlements().size() > 0) {
                    this.activity.settlements.addAll(response.getSettlements());
                }
                // pageIndex -1 marks the last page. Any value other than the exact string "false",
                // null included, keeps paging on, so page 2 becomes 3.
                if ("false".equals(response.getHas_more_page())) {
                    this.activity.pageIndex = -1;
                    this.activity.listView.setPullLoadEnable(false);
                } else {
                    this.activity.pageIndex += 1;
                    this.activity.listView.setPullLoadEnable(true);
                }
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            error = response.getMsg();
        }
        if (TextUtils.isEmpty(error)) {
            error = "获取信息失败，请稍后重试";
        }
        // With no rows on screen the error replaces the list; otherwise the rows stay and only a
        // toast appears.
        if (this.activity.settlements.size() == 0) {
            this.activity.showError(error);
        } else {
            this.activity.showToast(error);
        }
    }
}
