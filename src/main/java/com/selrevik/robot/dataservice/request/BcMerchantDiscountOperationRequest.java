/*
 * Carries operate_type, paging, a time range and discount fields for the
 * BcMerchantDiscountOperation command path, along with the session and device fields the base
 * constructor loads.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class BcMerchantDiscountOperationRequest extends BaseRequest{

    /**
     * A single request class covers several operations through operate_type; which fields matter
     * for each value is not decided here.
     */
    @Expose
    private String operate_type;
    @Expose
    private String page_index;
    /**
     * The time fields are plain strings with no format check and no default.
     */
    @Expose
    private String start_time;
    @Expose
    private String end_time;
    @Expose
    private String discount_id;
    @Expose
    private String discount;
    /**
     * This field is a string flag, not a boolean, and stays null unless set.
     */
    @Expose
    private String is_deleted;

    public BcMerchantDiscountOperationRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcMerchantDiscountInfo/BcMerchantDiscountOperation";
    }

    public void setOperate_type(String operate_type) {
        this.operate_type = operate_type;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

}
