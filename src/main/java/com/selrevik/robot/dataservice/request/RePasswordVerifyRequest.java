/*
 * Submits an SMS code and an image code for the password-reset verification step under the sys
 * security path. Both codes are strings, forwarded exactly as the caller gives them.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class RePasswordVerifyRequest extends BaseRequest {
    @Expose
    private String sms_code;
    @Expose
    private String img_code;
    public RePasswordVerifyRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/sys/security/RePasswordVerify";
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public void setImg_code(String img_code) {
        this.img_code = img_code;
    }
}
