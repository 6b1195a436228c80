/*
 * Carries the phone number for the balance-settings SMS call. It uses the same bcbalancesetting
 * path prefix as the two requests that save balance settings.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SetBalanceSettingSendSmsRequest extends BaseRequest {
    @Expose
    private String phone;
    public SetBalanceSettingSendSmsRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/bcbalancesetting/setbalancesettingsendsms";
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
