/*
 * Builds the body for "/api/sys/config/editshopkeeperk" mostly from a ShopClerk object.
 * setShopKeeperk copies seven fields from it at once, and setNewlogin_mobile adds the new phone
 * number, which setShopKeeperk does not copy. The current number stays in login_mobile, so the
 * request holds both the current and the new number.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.selrevik.robot.dataservice.entity.ShopClerk;

import com.google.gson.annotations.Expose;

/**
 * 编辑下级账户操作网络请求
 */
public class EditShopKeeperkRequest extends BaseRequest {
    @Expose
    private String clerk_id;//商家工作人员ID
    @Expose
    private String login_id;//登录id
    @Expose
    private String shop_id;//商家ID
    @Expose
    private String clerk_name;//工作人员姓名
    @Expose
    private String login_mobile;//登录用户手机号
    @Expose
    private String newlogin_mobile;//新的登录用户手机号
    @Expose
    private String login_password;//登录密码
    @Expose
    private String cashier_type;

    @Override
    public String getCmd() {
        return "/api/sys/config/editshopkeeperk";
    }

    public EditShopKeeperkRequest(Context context) {
        super(context);
    }

    /**
     * Does nothing when shopCerk is null, leaving earlier values in place; a second call
     * overwrites all seven copied fields but never newlogin_mobile.
     */
    public void setShopKeeperk(ShopClerk shopCerk){
        if(shopCerk!=null){
            this.clerk_id = shopCerk.getClerkid();
            this.login_id = shopCerk.getLogin_id();
            this.shop_id = shopCerk.getShopid();
            this.clerk_name = shopCerk.getClerkname();
            this.login_mobile = shopCerk.getLoginmobile();
            this.login_password = shopCerk.getLogin_password();
            this.cashier_type = shopCerk.getCashier_type();
        }
    }

    public void setNewlogin_mobile(String newlogin_mobile) {
        this.newlogin_mobile = newlogin_mobile;
    }
}
