/*
 * Carries a user name, password and verification code to "/api/sys/security/login". Each field
 * starts null and is filled only by its own setter, so a code left unset stays null.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 *
 * /api/sys/security/login
 * 商户登入
 */


public class LoginRequest extends BaseRequest {
    @Expose
    private String user_name;//商户名称
    @Expose
    private String upwd;//密码
    @Expose
    private String code;//验证码

    @Override
    public String getCmd() {
        return "/api/sys/security/login";
    }

    public LoginRequest(Context context) {
        super(context);
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUpwd(String upwd) {
        this.upwd = upwd;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
