/*
 * Handles the paged order-list response for one pay-status tab of the record fragment. It caches
 * the response's count, consumed total and paid amount in the fragment fields for the tab's status
 * and shows them in the summary views. It then tells the fragment's handler whether to build a new
 * list, append a page or show the empty state. Paging is advanced through pageIndex and the
 * pull-to-load switch. Every path ends by resetting the fragment's load state.
 */
package com.selrevik.robot.buy.order;

import android.view.View;

import com.selrevik.robot.dataservice.entity.Order;
import com.selrevik.robot.dataservice.response.GetOrderListByPageResponse;
import com.selrevik.robot.utils.AppConstants;
import app.network.ResponseCallback;

import java.util.List;

class OrderRecordCallback extends ResponseCallback<GetOrderListByPageResponse> {
    
    final OrderRecordFragment fragment;
    
    OrderRecordCallback(OrderRecordFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onResponse(GetOrderListByPageResponse response) {
        
        // Both layouts are hidden up front. Only an error below makes the error layout visible
        // again.
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.contentLayout.setVisibility(View.GONE);
        // The handler reads the order list from this stored response, so it must be set before any
        // message is sent.
        fragment.response = response;
        if (response != null) {
            // The totals are cached per pay status ("0" to "3"), so each tab keeps its own
            // figures. An unknown status still updates the shared summary views below.
            if ("0".equals(fragment.payStatus)) {
                fragment.waitCount = response.getOrder_count();
                fragment.waitTotal = response.getConsume_amount();
                fragment.waitRealAmount = response.getReal_pay_amount();
            } else if ("1".equals(fragment.payStatus)) {
                fragment.unpayCount = response.getOrder_count();
                fragment.unpayTotal = response.getConsume_amount();
                fragment.unpayRealAmount = response.getReal_pay_amount();
            } else if ("2".equals(fragment.payStatus)) {
                fragment.payedCount = response.getOrder_count();
                fragment.payedTotal = response.getConsume_amount();
                fragment.payedRealAmount = response.getReal_pay_amount();
            } else if ("3".equals(fragment.payStatus)) {
                fragment.expiredCount = response.getOrder_count();
                fragment.expiredTotal = response.getConsume_amount();
                fragment.expiredRealAmount = response.getReal_pay_amount();
            }
            fragment.totalView.setText(AppConstants.nullToEmpty(response.getConsume_amount()));
            fragment.countView.setText(AppConstants.nullToEmpty(response.getOrder_count()));
            fragment.realAmountView.setText(AppConstants.nullToEmpty(response.getReal_pay_amount()));
            String code = response.getCode();
            String message = response.getMsg();
            List<Order> list = response.getOrder_list();
            if ("0".equals(code)) {
                // During a load-more, an empty page sends no message and the current rows stay. On
                // a fresh load, an empty page sends the empty message instead.
                if (fragment.loadingMore) {
                    if (list != null && list.size() > 0) {
                        fragment.handler.sendEmptyMessage(OrderRecordFragment.MSG_LIST_MORE);
                    }
                } else {
                    if (list != null && list.size() > 0) {
                        fragment.handler.sendEmptyMessage(OrderRecordFragment.MSG_LIST_LOADED);
                    } else {
                        fragment.handler.sendEmptyMessage(OrderRecordFragment.MSG_LIST_EMPTY);
                    }
                }
                // The flag is compared as the string "true". Only then is pageIndex increased, so
                // the next request asks for the following page.
                if("true".equals(response.isHas_more_page())){
                    fragment.pageIndex++;
                    fragment.listView.setPullLoadEnable(true);
                }else{
                    fragment.listView.setPullLoadEnable(false);
                }
            } else {
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.errorText.setText(AppConstants.nullToEmpty(message));
            }
        } else {
            // A null response shows the network error only when no list has ever been shown.
            // Otherwise the existing rows stay visible.
            if (fragment.adapter == null) {
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.errorText.setText("网络连接失败,请重试");
            }
        }
        // Runs on success, error and null alike, so the loading state is always cleared.
        fragment.resetLoadState();
    }
}
