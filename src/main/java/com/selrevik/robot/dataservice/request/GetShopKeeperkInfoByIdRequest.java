/*
 * Reads one account's details from "/api/sys/config/getshopkeeperkinfobyid", keyed by clerk_id
 * alone; clerk_id has no default and stays null until setClerk_id is called.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 获取店长信息请求
 */
public class GetShopKeeperkInfoByIdRequest extends BaseRequest {

    @Expose
    private String clerk_id;//店员ID


    @Override
    public String getCmd() {
        return "/api/sys/config/getshopkeeperkinfobyid";
    }

    public GetShopKeeperkInfoByIdRequest(Context context) {
        super(context);
    }

    public void setClerk_id(String clerk_id) {
        this.clerk_id = clerk_id;
    }
}
