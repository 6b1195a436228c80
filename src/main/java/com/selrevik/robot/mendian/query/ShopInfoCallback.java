/*
 * Network callback typed for shop info responses and bound to the finance query activity it was
 * created with.
 */
package com.selrevik.robot.mendian.query;

import com.selrevik.robot.dataservice.response.ShopInfoResponse;
import app.network.ResponseCallback;

class ShopInfoCallback extends ResponseCallback<ShopInfoResponse> {
    final MenDianFinanceQueryActivity activity;

    ShopInfoCallback(MenDianFinanceQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ShopInfoResponse response) {
    }
}
