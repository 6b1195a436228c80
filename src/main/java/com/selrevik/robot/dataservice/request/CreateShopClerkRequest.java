/*
 * Carries the fields for creating a shop clerk account to the "/api/sys/config/createshopclerk"
 * path that getCmd returns. Callers build it with a Context, fill fields through the setters, and
 * pass it on as a BaseRequest. Each field is marked with Gson's @Expose, so Gson keeps it when set
 * to serialize only exposed fields.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 创建商户信息网络请求类
 */
public class CreateShopClerkRequest extends BaseRequest {

    @Expose
    private String logo_url;//照片路径
    @Expose
    private String clerk_name;//店员名称
    /**
     * Starts as "2", so the request holds that role ID unless setRole_id replaces it.
     */
    @Expose
    private String role_id="2";//角色ID
    @Expose
    private String login_mobile;//登录手机号
    @Expose
    private String mobileverifycode;//新增时为验证码
    @Expose
    private String login_password;//登录密码

    @Override
    public String getCmd() {
        return "/api/sys/config/createshopclerk";
    }

    public CreateShopClerkRequest(Context context) {
        super(context);
    }


    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setClerk_name(String clerk_name) {
        this.clerk_name = clerk_name;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setLogin_mobile(String login_mobile) {
        this.login_mobile = login_mobile;
    }

    public void setMobileverifycode(String mobileverifycode) {
        this.mobileverifycode = mobileverifycode;
    }

    public void setLogin_password(String login_password) {
        this.login_password = login_password;
    }
}
