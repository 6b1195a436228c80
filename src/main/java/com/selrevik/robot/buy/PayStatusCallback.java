package com.selrevik.robot.buy;

import android.os.Bundle;
import android.os.Message;

import com.selrevik.robot.dataservice.entity.Order;
import com.selrevik.robot.dataservice.response.GetPayStatusResponse;

import app.network.ResponseCallback;

/**
 * Handles a pay status reply for the detail screen. It stores the returned order on the screen,
 * then, on code "0" with an order present, either redraws the order at once when refresh is set or
 * posts the order's pay status to the screen's message handler as message 1, where
 * OrderDetailHandler decides on polling and the countdown.
 */
class PayStatusCallback extends ResponseCallback<GetPayStatusResponse> {

    private final boolean refresh;
    private final MobileBuyOrderDetail detail;

    PayStatusCallback(MobileBuyOrderDetail detail, boolean refresh) {
        this.detail = detail;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(GetPayStatusResponse response) {
        detail.dismissDialog();
        Message message = null;
        if (response != null) {
            String code = response.getCode();
            // The order is stored before the code is checked, so a reply with a non-zero code
            // still replaces detail.order, possibly with null.
            detail.order = response.getOrder_info();
            if ("0".equals(code)) {
                if (detail.order != null) {
                    // With refresh set no message is posted, so this reply skips the handler's
                    // polling and countdown logic.
                    if (refresh) {
                        detail.fillOrderDetail();
                    } else {
                        message = new Message();
                        Bundle bundle = new Bundle();
                        Order order = response
                                .getOrder_info();
                        if (order != null) {
                            bundle.putString("status",
                                    order.getPay_status());
                            message.setData(bundle);
                            message.what = 1;
                        }
                        detail.messageHandler.sendMessage(message);
                    }
                }
            }
        }
    }
}
