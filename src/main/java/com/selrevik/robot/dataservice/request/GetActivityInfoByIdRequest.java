/*
 * Fetches a single activity through "/api/wx/activity/GetActivityInfoById", keyed only by
 * activity_id, which stays null until setActivity_id runs.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class GetActivityInfoByIdRequest extends BaseRequest {
    @Expose
    private String activity_id;//活动ID

    @Override
    public String getCmd() {
        return "/api/wx/activity/GetActivityInfoById";
    }

    public GetActivityInfoByIdRequest(Context context) {
        super(context);
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
}
