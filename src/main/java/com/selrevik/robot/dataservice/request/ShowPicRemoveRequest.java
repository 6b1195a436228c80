/*
 * Removes one show-pic activity named by activity_id, its only exposed field, which stays null
 * until setActivity_id is called. It mirrors LotteryRemoveRequest apart from the path.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class ShowPicRemoveRequest extends BaseRequest {
    @Expose
    private String activity_id;
    public ShowPicRemoveRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/activity/ShowPicRemove";
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
}
