package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.selrevik.robot.dataservice.entity.ShopClerk;

import annotation.Param;

/**
 * 编辑下级账户操作网络请求
 */
public class EditShopKeeperkRequest extends BaseRequest {
    @Param
    private String clerk_id;//商家工作人员ID
    @Param
    private String login_id;//登录id
    @Param
    private String shop_id;//商家ID
    @Param
    private String clerk_name;//工作人员姓名
    @Param
    private String login_mobile;//登录用户手机号
    @Param
    private String newlogin_mobile;//新的登录用户手机号
    @Param
    private String login_password;//登录密码
    @Param
    private String cashier_type;

    @Override
    public String getCmd() {
        return "/api/sys/config/editshopkeeperk";
    }

    public EditShopKeeperkRequest(Context context) {
        super(context);
    }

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
