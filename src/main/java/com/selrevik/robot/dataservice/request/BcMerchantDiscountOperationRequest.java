package com.selrevik.robot.dataservice.request;

import android.content.Context;

import annotation.RequestParam;

public class BcMerchantDiscountOperationRequest extends BaseRequest{

    @RequestParam
    private String operate_type;
    @RequestParam
    private String page_index;
    @RequestParam
    private String start_time;
    @RequestParam
    private String end_time;
    @RequestParam
    private String discount_id;
    @RequestParam
    private String discount;
    @RequestParam
    private String is_deleted;

    public BcMerchantDiscountOperationRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcMerchantDiscountInfo/BcMerchantDiscountOperation";
    }


}
