/*
 * Carries a consumed amount, a real payment amount and a remark for the native pay call, all three
 * as strings.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class NativePayRequest extends BaseRequest {
    /**
     * Neither amount is parsed or checked here, so the caller supplies them already formatted the
     * way the server expects.
     */
    @Expose
    private String consume_amount;
    @Expose
    private String real_pay_amount;
    @Expose
    private String remark;
    public NativePayRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/Pay/NativePay";
    }

    public void setConsume_amount(String consume_amount) {
        this.consume_amount = consume_amount;
    }

    public void setReal_pay_amount(String real_pay_amount) {
        this.real_pay_amount = real_pay_amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
