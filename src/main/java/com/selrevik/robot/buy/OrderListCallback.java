/*
 * Handles the reply to a latest-orders request: it first ends the activity's loading state and
 * dismisses its dialog, then, on code "0", posts the order list to the activity's handler as
 * message 1000 under the key "response", where BuyListHandler builds the list.
 */
package com.selrevik.robot.buy;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

import com.selrevik.robot.dataservice.entity.Order;
import com.selrevik.robot.dataservice.response.GetLatestOrdersResponse;

import java.util.ArrayList;
import java.util.List;

import app.network.ResponseCallback;

class OrderListCallback extends ResponseCallback<GetLatestOrdersResponse> {

    private final MobileBuyActivity activity;

    OrderListCallback(MobileBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GetLatestOrdersResponse response) {
        activity.finishLoading();
        activity.dismissDialog();
        // A null response or any code other than "0" leaves the current list unchanged once the
        // dialog is closed.
        if (response != null) {
            String code = response.getCode();
            if ("0".equals(code)) {
                Message message = new Message();
                message.what = 1000;
                Bundle bundle = new Bundle();
                List<Order> list = response.getOrder_list();
                // The cast needs the response's list to be an ArrayList whose orders are
                // Parcelable, or a ClassCastException is thrown here.
                bundle.putParcelableArrayList("response", (ArrayList<? extends Parcelable>) list);
                message.setData(bundle);
                activity.handler.sendMessage(message);
            }
        }
    }
}
