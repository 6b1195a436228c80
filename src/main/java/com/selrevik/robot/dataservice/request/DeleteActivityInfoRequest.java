/*
 * Sends an activity ID and an is_deleted flag to "/api/wx/activity/DeleteActivityInfo".
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class DeleteActivityInfoRequest extends BaseRequest {
    @Expose
     private String activity_id;//活动ID
    /**
     * Held as a String rather than a boolean, so the caller passes whatever text form is wanted;
     * it stays null if setIs_deleted is never called.
     */
    @Expose
     private String is_deleted;//是否删除

    @Override
    public String getCmd() {
        return "/api/wx/activity/DeleteActivityInfo";
    }

    public DeleteActivityInfoRequest(Context context) {
        super(context);
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }
}
