/*
 * Sends a show-pic activity id and an is_open value to the show-pic settings path, matching
 * LotterySetRequest except for that path. is_open is passed on exactly as the caller gives it.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class ShowPicSetRequest extends BaseRequest {
    @Expose
    private String activity_id;
    @Expose
    private String is_open;


    public ShowPicSetRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/activity/ShowPicSet";
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }
}
