package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class MerchantDiscountInfoEditRequest extends BaseRequest {

    @Expose
    private String discount_id;
    @Expose
    private String discount;
    @Expose
    private String start_date;
    @Expose
    private String end_date;
    @Expose
    private String start_time;
    @Expose
    private String end_time;

    public MerchantDiscountInfoEditRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcMerchantDiscountInfo/MerchantDiscountInfoEdit";
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
