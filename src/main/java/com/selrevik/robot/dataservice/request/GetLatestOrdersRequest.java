/*
 * Carries no parameters and only supplies the "/api/wx/Order/GetLatestOrders" path for fetching
 * the latest orders.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

/**
 * 获取最新订单网络请求类
 */

public class GetLatestOrdersRequest extends BaseRequest {

    @Override
    public String getCmd() {
        return "/api/wx/Order/GetLatestOrders";
    }

    public GetLatestOrdersRequest(Context context) {
        super(context);
    }
}
