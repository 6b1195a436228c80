/*
 * Points BaseRequest at the sys config shop info path and declares no fields of its own.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

public class ShopInfoRequest extends BaseRequest {
    public ShopInfoRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/sys/config/shopinfo";
    }
}
