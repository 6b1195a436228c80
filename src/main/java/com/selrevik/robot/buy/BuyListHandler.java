/*
 * Takes the order list that OrderListCallback posts as message code 1000 and installs a fresh
 * OrderAdapter on the activity's list view, making the list's container visible; every other
 * message code is ignored.
 */
package com.selrevik.robot.buy;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrevik.robot.dataservice.entity.Order;

import java.util.List;

class BuyListHandler extends Handler {

    private final MobileBuyActivity activity;

    BuyListHandler(MobileBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                List<Order> orders = (List<Order>) msg.getData().get("response");
                // A null or empty list leaves the views untouched, so a list shown earlier, with
                // its adapter, stays in place.
                if (orders != null && orders.size() > 0) {
                    activity.nearLayout.setVisibility(View.VISIBLE);
                    activity.listAdapter = new OrderAdapter(activity.context, orders);
                    activity.listView.setAdapter(activity.listAdapter);
                }
                break;

            default:
                break;
        }
    }
}
