/*
 * Asks for one member's details by user id. The id is the only exposed field and is null until
 * setUser_id is called.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class MemberDetailsRequest extends BaseRequest {
    @Expose
    private String user_id;

    public MemberDetailsRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/User/MemberDetails";
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
