/*
 * Builds the parameters for the lottery shop-binding call. A caller creates it with a Context and
 * fills the three exposed string fields through the setters, and getCmd supplies the fixed path
 * the request is sent to.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class LotteryBindShopRequest extends BaseRequest {
    @Expose
    private String activity_id;
    @Expose
    private String shop_id_list;
    @Expose
    private String isall;


    public LotteryBindShopRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/activity/LotteryBindShop";
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setShop_id_list(String shop_id_list) {
        this.shop_id_list = shop_id_list;
    }

    public void setIsall(String isall) {
        this.isall = isall;
    }
}
