package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class BcMerchantDiscountOperationRequest extends BaseRequest{

    @Expose
    private String operate_type;
    @Expose
    private String page_index;
    @Expose
    private String start_time;
    @Expose
    private String end_time;
    @Expose
    private String discount_id;
    @Expose
    private String discount;
    @Expose
    private String is_deleted;

    public BcMerchantDiscountOperationRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcMerchantDiscountInfo/BcMerchantDiscountOperation";
    }


}
