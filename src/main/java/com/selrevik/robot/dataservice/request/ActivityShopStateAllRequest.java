/*
 * Carries page_index and activity_id for the ActivityShopStateAll command path, on top of the
 * session and device fields the base constructor loads.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class ActivityShopStateAllRequest extends BaseRequest {

    /**
     * Neither field has a default; both stay null until set.
     */
    @Expose
    private String page_index;

    @Expose
    private String activity_id;

    public ActivityShopStateAllRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/activity/ActivityShopStateAll";
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
}
