/*
 * Queries "/api/wx/Order/GetPayStatus" for the payment status of the single order named by
 * order_id, which is null until setOrder_id runs.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 获取订单的支付状态
 */
public class GetPayStatusRequest extends BaseRequest {

    @Expose
    private String order_id;//订单id

    @Override
    public String getCmd() {
        return "/api/wx/Order/GetPayStatus";
    }

    public GetPayStatusRequest(Context context) {
        super(context);
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
