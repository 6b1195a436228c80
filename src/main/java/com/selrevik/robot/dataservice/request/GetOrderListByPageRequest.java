/*
 * Requests one page of orders from "/api/wx/Order/GetOrderListByPage", filtered by pay status and
 * by a start date and an end date.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 /api/wx/Order/GetOrderListByPage
 */

public class GetOrderListByPageRequest extends BaseRequest {
    @Expose
    private String pay_status;//支付状态
    /**
     * Starts as "1", so a request built without setPage_index holds page 1; callers set "2", "3"
     * and so on for later pages.
     */
    @Expose
    private String page_index="1";//页数
    @Expose
    private String start_date;//开始日期
    @Expose
    private String end_date;//结束日期

    @Override
    public String getCmd() {
        return "/api/wx/Order/GetOrderListByPage";
    }

    public GetOrderListByPageRequest(Context context) {
        super(context);
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
