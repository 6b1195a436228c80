/*
 * Carries a time range, a settlement_state filter and a page number for the balancelist command
 * path, plus the inherited session and device fields.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class BalanceListRequest extends BaseRequest{

    /**
     * The time and state filters have no defaults and stay null unless set.
     */
    @Expose
    private String begin_time;
    @Expose
    private String end_time;
    @Expose
    private String settlement_state;
    /**
     * Defaults to "1", so the first page is requested unless the setter changes it.
     */
    @Expose
    private String page_index = "1";

    public BalanceListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/bcbalancedetailed/balancelist";
    }

    public void setSettlement_state(String settlement_state) {
        this.settlement_state = settlement_state;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
