/*
 * Handles search result messages for the order search activity. Both message types read the orders
 * from the bundle key "order". A loaded message installs a new adapter for them, and a more
 * message appends them to the current adapter and refreshes it.
 */
package com.selrevik.robot.buy.order;

import android.os.Handler;
import android.os.Message;

import com.selrevik.robot.dataservice.entity.Order;

import java.util.List;

class OrderSearchHandler extends Handler {
    
    final OrderSearchActivity activity;
    
    OrderSearchHandler(OrderSearchActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == OrderSearchActivity.MSG_SEARCH_LOADED) {
            // Reads back the parcelable list placed by the search callback under the same key.
            List<Order> orders = (List<Order>) msg.getData().get("order");
            activity.adapter = new OrderListAdapter(activity.context, orders);
            activity.listView.setAdapter(activity.adapter);
        } else if (msg.what == OrderSearchActivity.MSG_SEARCH_MORE) {
            List<Order> orders = (List<Order>) msg.getData().get("order");
            // Assumes an adapter already exists from an earlier loaded message, since this only
            // appends.
            activity.adapter.orders.addAll(orders);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
