package com.selrevik.robot.dataservice.request;

import android.content.Context;

import annotation.RequestParam;

public class BalanceDetailRequest extends BaseRequest {

    @RequestParam
    private String balance_apply_id;

    public BalanceDetailRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcBalanceDetailed/BalanceDetail";
    }

    public void setAof_balance_id(String balance_apply_id) {
        this.balance_apply_id = balance_apply_id;
    }
}
