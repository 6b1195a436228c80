/*
 * Handles a paged search response for the order search activity. It first clears the loading state
 * and dialog, then updates paging from the has-more flag. On success code "0" with orders, it
 * posts them in a bundle to the activity's handler, as a new list or as an appended page depending
 * on the loadMore flag given at construction. A successful but empty page shows the empty view
 * instead.
 */
package com.selrevik.robot.buy.order;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;

import com.selrevik.robot.dataservice.entity.Order;
import com.selrevik.robot.dataservice.response.GetOrderListByPageResponse;
import app.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

class OrderSearchCallback extends ResponseCallback<GetOrderListByPageResponse> {
    
    final OrderSearchActivity activity;
    
    private final boolean loadMore;
    
    OrderSearchCallback(OrderSearchActivity activity, boolean loadMore){
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onResponse(GetOrderListByPageResponse response) {
        activity.resetLoadState();
        activity.dismissDialog();
        if (response != null) {
            String code = response.getCode();
            
            // Paging is updated before the code is checked, so an error response that reports more
            // pages still advances pageIndex.
            if("true".equals(response.isHas_more_page())){
                activity.pageIndex++;
                activity.listView.setPullLoadEnable(true);
            }else{
                activity.listView.setPullLoadEnable(false);
            }
            
            if ("0".equals(code)) {
                List<Order> list = response.getOrder_list();
                Message msg = new Message();
                // The outer check already guarantees a non-empty list, so the inner checks always
                // pass and msg.what is set on every send.
                if (list != null && list.size() > 0) {
                    if (loadMore) {
                        if (list != null && list.size() > 0) {
                            msg.what = OrderSearchActivity.MSG_SEARCH_MORE;
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            msg.what = OrderSearchActivity.MSG_SEARCH_LOADED;
                        }
                    }
                    Bundle bundle = new Bundle();
                    // The cast requires the response's list to be an ArrayList whose elements are
                    // Parcelable.
                    bundle.putParcelableArrayList("order", (ArrayList<? extends Parcelable>) list);
                    msg.setData(bundle);
                    activity.handler.sendMessage(msg);
                } else {
                    // Only the empty view is shown here. A list already shown from an earlier
                    // search keeps its adapter.
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                activity.dismissDialog();
            }
        } else {
            activity.dismissDialog();
        }
    }
}
