/*
 * Sends only an activity's time window and open flag, keyed by activity_id, to
 * "/api/wx/activity/EditOpenActivityInfo", a smaller set than EditActivityInfoRequest carries.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class EditOpenActivityInfoRequest extends BaseRequest {
    /**
     * Declared before start_time, but the setters may be called in any order because each one only
     * stores its argument.
     */
    @Expose
    private String end_time;//结束时间
    @Expose
    private String start_time; //开始时间
    @Expose
    private String  is_open;  //是否开启活动
    @Expose
    private String  activity_id;  //活动ID

    @Override
    public String getCmd() {
        return "/api/wx/activity/EditOpenActivityInfo";
    }

    public EditOpenActivityInfoRequest(Context context) {
        super(context);
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }
}
