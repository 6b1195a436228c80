/*
 * Holds the full set of activity fields (name, remark, time window, open and deleted flags, count
 * and member IDs) for "/api/wx/activity/EditActivityInfo". Each field has its own setter and no
 * default, so only the fields a caller sets hold values and the rest stay null.
 * EditOpenActivityInfoRequest carries activity_id, start_time, end_time and is_open under the same
 * names for its narrower call.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class EditActivityInfoRequest extends BaseRequest {
    @Expose
    private String activity_id;//活动ID
    @Expose
    private String  activity_name; //活动名称
    @Expose
    private String  activity_remark;  //活动说明
    /**
     * Times are plain Strings, so nothing here checks their format or that the start comes before
     * the end.
     */
    @Expose
    private String  start_time;  //活动开始时间
    @Expose
    private String  end_time;  //活动结束时间
    @Expose
    private String is_open;   //是否开启活动
    @Expose
    private String  is_deleted;  //是否删除
    @Expose
    private String  count;  //数量
    /**
     * One String holds all the member IDs; how several IDs are joined is left to the caller.
     */
    @Expose
    private String  supplierids;  //会员IDS

    @Override
    public String getCmd() {
        return "/api/wx/activity/EditActivityInfo";
    }

    public EditActivityInfoRequest(Context context) {
        super(context);
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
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

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setSupplierids(String supplierids) {
        this.supplierids = supplierids;
    }
}
