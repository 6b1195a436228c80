/*
 * Defines no fields; it passes the Context to BaseRequest and names the
 * "/api/Sys/Config/GetMerchantWeixinAccount" path.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

/**
 * 获取用户信息网络请求
 */

public class GetMerchantWeixinAccountRequest extends BaseRequest {

    @Override
    public String getCmd() {
        return "/api/Sys/Config/GetMerchantWeixinAccount";
    }

    public GetMerchantWeixinAccountRequest(Context context) {
        super(context);
    }
}
