/*
 * Request carrying the merchant's contact phone and remark in the @Expose fields tel and remark.
 * getCmd gives the endpoint path, and VendorInfoActivity fills both fields before sending.
 */
package com.selrevik.robot.systemsetting;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.selrevik.robot.dataservice.request.BaseRequest;

/**
 * 保存商户的联系电话和备注
 */
class UpdateShopInfoRequest extends BaseRequest {
    @Expose
    private String tel;
    @Expose
    private String remark;

    @Override
    public String getCmd() {
        return "/api/sys/config/updateshopinfo";
    }

    UpdateShopInfoRequest(Context context) {
        super(context);
    }

    void setTel(String tel) {
        this.tel = tel;
    }

    void setRemark(String remark) {
        this.remark = remark;
    }
}
