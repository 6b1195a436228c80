/*
 * Request body for saving the official-account AppID and AppSecret; app_id and app_secret are the
 * @Expose fields for Gson, and getCmd gives the API path.
 */
package com.selrevik.robot.systemsetting;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.selrevik.robot.dataservice.request.BaseRequest;

/**
 * 保存公众号开发者信息
 */
class SaveMerchantWeixinAccountRequest extends BaseRequest {
    @Expose
    private String app_id;
    @Expose
    private String app_secret;

    @Override
    public String getCmd() {
        return "/api/Sys/Config/SaveMerchantWeixinAccount";
    }

    SaveMerchantWeixinAccountRequest(Context context) {
        super(context);
    }

    void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }
}
