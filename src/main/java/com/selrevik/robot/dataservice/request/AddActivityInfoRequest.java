/*
 * Carries name, remark, start and end time, activity_id, count and supplierids for the
 * AddActivityInfo command path, together with the session and device fields loaded by the base
 * constructor.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class AddActivityInfoRequest extends BaseRequest {

    /**
     * No field has a default and nothing here validates values, so unset fields stay null and
     * times are passed exactly as the caller formats them.
     */
    @Expose
    private String activity_name;

    @Expose
    private String activity_remark;

    @Expose
    private String start_time;

    @Expose
    private String end_time;

    @Expose
    private String activity_id;

    @Expose
    private String count;

    /**
     * All supplier ids travel in this one string; the class does not split or check it.
     */
    @Expose
    private String supplierids;

    public AddActivityInfoRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/activity/AddActivityInfo";
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setActivity_remark(String activity_remark) {
        this.activity_remark = activity_remark;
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

    public void setCount(String count) {
        this.count = count;
    }

    public void setSupplierids(String supplierids) {
        this.supplierids = supplierids;
    }
}
