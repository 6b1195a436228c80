/*
 * Names a single lottery activity by its id for the removal call. The id is the only exposed field
 * and stays null until setActivity_id runs.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class LotteryRemoveRequest extends BaseRequest {
    @Expose
    private String activity_id;
    public LotteryRemoveRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/activity/LotteryRemove";
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
}
