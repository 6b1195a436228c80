/*
 * Names the clerk to delete by clerk_id, together with shop_id, for the
 * "/api/sys/config/delshopclerkbyid" path. Neither field has a default, so each stays null until
 * its setter runs.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 删除账号网络请求类
 */
public class DelShopClerkByIdRequest extends BaseRequest {
    @Expose
    private String clerk_id;
    @Expose
    private String shop_id;

    @Override
    public String getCmd() {
        return "/api/sys/config/delshopclerkbyid";
    }

    public DelShopClerkByIdRequest(Context context) {
        super(context);
    }


    public void setClerk_id(String clerk_id) {
        this.clerk_id = clerk_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
