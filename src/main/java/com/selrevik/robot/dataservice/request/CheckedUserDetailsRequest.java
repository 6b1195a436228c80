/*
 * Carries one checked_id for the CheckedUserDetails command path, plus the inherited session and
 * device fields.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class CheckedUserDetailsRequest extends BaseRequest {

    @Expose
    private String checked_id;

    public CheckedUserDetailsRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/Activity/CheckedUserDetails";
    }

    public void setChecked_id(String checked_id) {
        this.checked_id = checked_id;
    }
}
