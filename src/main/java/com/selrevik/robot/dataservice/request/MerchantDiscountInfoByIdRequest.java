package com.selrevik.robot.dataservice.request;

import android.content.Context;

import annotation.RequestParam;

public class MerchantDiscountInfoByIdRequest extends BaseRequest {
    @RequestParam
    private String discount_id;

    public MerchantDiscountInfoByIdRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcMerchantDiscountInfo/MerchantDiscountInfoById";
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }
}
