/*
 * Carries the phone number for the password-reset SMS call. Its path ends with a slash, unlike the
 * other paths in these requests.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class RepasswordSmsRequest extends BaseRequest {
    @Expose
    private String phone;
    public RepasswordSmsRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/sys/security/repasswordsms/";
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
