/*
 * Carries the fields for the AddActivityAwardInfo command path: activity, award name, image path,
 * num, rate and operation_type, on top of the inherited session and device fields.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class AddActivityAwardInfoRequest extends BaseRequest {

    /**
     * All six fields are strings, num and rate included, and stay null unless their setters are
     * called.
     */
    @Expose
    private String activity_id;
    @Expose
    private String award_name;
    @Expose
    private String img_path;
    @Expose
    private String num;
    @Expose
    private String rate;
    @Expose
    private String operation_type;

    public AddActivityAwardInfoRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcActivityAward/AddActivityAwardInfo";
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setOperation_type(String operation_type) {
        this.operation_type = operation_type;
    }
}
