/*
 * Holds the shop ID, login mobile, password, account name and cashier type for the
 * "/api/sys/config/createshopkeeperk" call. Every field starts null and is set only through its
 * own setter, so a field never set stays null.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 创建下级账号
 */
public class CreateShopKeeperkRequest extends BaseRequest {
    @Expose
    private String shop_id;//商户ID
    @Expose
    private String login_mobile;//登录人手机号
    @Expose
    private String login_password;//登录密码
    @Expose
    private String clerk_name;//账户名
    /**
     * Has no default and no stated allowed values; setCashier_type stores the caller's string as
     * given.
     */
    @Expose
    private String cashier_type;

    @Override
    public String getCmd() {
        return "/api/sys/config/createshopkeeperk";
    }

    public CreateShopKeeperkRequest(Context context) {
        super(context);
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setClerk_name(String clerk_name) {
        this.clerk_name = clerk_name;
    }

    public void setLogin_mobile(String login_mobile) {
        this.login_mobile = login_mobile;
    }

    public void setLogin_password(String login_password) {
        this.login_password = login_password;
    }

    public void setCashier_type(String cashier_type) {
        this.cashier_type = cashier_type;
    }
}
