/*
 * Handles a shop finance response for the finance fragment. It fills the total amount and order
 * count, picks from the result code and data list which message to post to the fragment's handler,
 * and moves the page index forward when more pages exist. A null response shows a network error
 * only when no adapter exists yet. Every path ends by resetting the fragment's load state.
 */
package com.selrevik.robot.mendian.query;

import android.view.View;

import com.selrevik.robot.dataservice.entity.Order;
import com.selrevik.robot.dataservice.response.ShopFinanceResponse;
import com.selrevik.robot.utils.AppConstants;
import app.network.ResponseCallback;

import java.util.List;

class FinanceResponseCallback extends ResponseCallback<ShopFinanceResponse> {
    final MenDianFinanceFragment fragment;

    FinanceResponseCallback(MenDianFinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ShopFinanceResponse response) {
        // The content layout is hidden on every response, including failures and null ones.
        fragment.contentLayout.setVisibility(View.GONE);
        fragment.response = response;
        if (response != null) {
            // The amount gets the full-width yen sign in front, and a null amount becomes empty
            // text.
            fragment.totalAmountView.setText("\uffe5" + AppConstants.nullToEmpty(response.getReal_amount()));
            fragment.orderCountView.setText(AppConstants.nullToEmpty(response.getOrder_counts()));
            String code = response.getCode();
            String msg = response.getMsg();
            List<Order> dataList = response.getData();
            if ("0".equals(code)) {
                // While loading more, an empty page posts nothing. Only a non-empty page sends
                // MSG_NEXT_PAGE.
                if (fragment.loadingMore) {
                    if (dataList != null && dataList.size() > 0) {
                        fragment.messageHandler.sendEmptyMessage(MenDianFinanceFragment.MSG_NEXT_PAGE);
                    }
                } else if (dataList == null || dataList.size() <= 0) {
                    fragment.messageHandler.sendEmptyMessage(MenDianFinanceFragment.MSG_NO_DATA);
                } else {
                    fragment.messageHandler.sendEmptyMessage(MenDianFinanceFragment.MSG_FIRST_PAGE);
                }

                // pageIndex goes up only when the server reports more pages, so the next
                // pull-to-load asks for the following page. On the last page, pull-to-load is
                // switched off.
                if (response.isHas_more_page()) {
                    fragment.pageIndex = fragment.pageIndex + 1;
                    fragment.listView.setPullLoadEnable(true);
                } else {
                    fragment.listView.setPullLoadEnable(false);
                }
            } else {
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.errorText.setText(AppConstants.nullToEmpty(msg));
            }
        } else if (fragment.adapter == null) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.errorText.setText("网络连接失败,请重试");
        }
        fragment.resetLoadState();
    }
}
