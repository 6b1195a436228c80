/*
 * Carries a page index and a flag for the lottery list call. Both are kept as strings, so callers
 * convert any numbers themselves before setting them.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class LotteryListRequest extends BaseRequest {
    @Expose
    private String page_index;
    @Expose
    private String flag;
    public LotteryListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/activity/LotteryList";
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
