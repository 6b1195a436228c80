/*
 * Carries one balance_apply_id for the BalanceDetail command path, together with the session and
 * device fields loaded by the base constructor.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class BalanceDetailRequest extends BaseRequest {

    @Expose
    private String balance_apply_id;

    public BalanceDetailRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcBalanceDetailed/BalanceDetail";
    }

    public void setBalance_apply_id(String balance_apply_id) {
        this.balance_apply_id = balance_apply_id;
    }
}
