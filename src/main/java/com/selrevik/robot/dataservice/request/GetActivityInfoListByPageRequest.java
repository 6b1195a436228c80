/*
 * Requests one page of the activity list from "/api/wx/activity/GetActivityInfoListByPage". Unlike
 * GetOrderListByPageRequest, which starts at "1", page_index has no default here and stays null
 * until set.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class GetActivityInfoListByPageRequest extends BaseRequest {
     @Expose
     private String page_index;

    @Override
    public String getCmd() {
        return "/api/wx/activity/GetActivityInfoListByPage";
    }

    public GetActivityInfoListByPageRequest(Context context) {
        super(context);
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }
}
