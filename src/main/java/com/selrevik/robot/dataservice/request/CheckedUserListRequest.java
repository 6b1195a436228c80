/*
 * Carries only a page_index for the CheckedUserList command path, plus the inherited session and
 * device fields.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class CheckedUserListRequest extends BaseRequest {

    /**
     * Unlike the balance list requests, this has no default page and stays null until set.
     */
    @Expose
    private String page_index;

    public CheckedUserListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/Activity/CheckedUserList";
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }
}
