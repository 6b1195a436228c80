/*
 * Carries a single phone string for the addshopclerksms command path, plus the inherited session
 * and device fields.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class AddShopClerkSmsRequest extends BaseRequest {

    /**
     * The phone value is stored as given, without any format check.
     */
    @Expose
    private String phone;

    public AddShopClerkSmsRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/sys/config/addshopclerksms";
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
