package com.selrevik.robot.mendian.query;

import com.selrevik.robot.dataservice.response.ShopInfoResponse;

class ShopInfoCallback extends BaseRequest.ResponseCallback<ShopInfoResponse> {
    final MenDianFinanceQueryActivity activity;

    ShopInfoCallback(MenDianFinanceQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ShopInfoResponse paramShopInfoResponse) {
    }
}
