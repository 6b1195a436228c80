/*
 * Sends the new password to the sys security repassword path in the single exposed field new_pwd.
 * The value is stored exactly as given.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class RepasswordRequest extends BaseRequest {
    @Expose
    private String new_pwd;
    public RepasswordRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/sys/security/repassword";
    }

    public void setNew_pwd(String new_pwd) {
        this.new_pwd = new_pwd;
    }
}
