/*
 * Handles the reply to a pay request: after the dialog is closed, code "0" opens the order detail
 * screen with "create" under "key" and the returned QR code info under "response". A null response
 * or any other code only closes the dialog.
 */
package com.selrevik.robot.buy;

import android.content.Intent;

import com.selrevik.robot.dataservice.response.NativePayResponse;

import app.network.ResponseCallback;

class PayResponseCallback extends ResponseCallback<NativePayResponse> {

    private final MobileBuyActivity activity;

    PayResponseCallback(MobileBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(NativePayResponse response) {
        activity.dismissDialog();
        if (response != null) {
            String code = response.getCode();
            if ("0".equals(code)) {
                Intent intent = new Intent(activity, MobileBuyOrderDetail.class);
                intent.putExtra("key", "create");
                intent.putExtra("response", response.getQrcodeinfo());
                activity.startActivity(intent);
            }
        }
    }
}
