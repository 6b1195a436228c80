/*
 * Identifies an activity and the award entries to remove for the
 * "/api/wx/BcActivityAward/DelectActivityAwardInfo" path.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class DelectActivityAwardInfoRequest extends BaseRequest {
    @Expose
    private String activity_id;//活动ID
    /**
     * Filled only by setAward_id, since no setter carries this field's own name; callers holding
     * award IDs write them here through that method.
     */
    @Expose
    private String award_array_id;

    @Override
    public String getCmd() {
        return "/api/wx/BcActivityAward/DelectActivityAwardInfo";
    }

    public DelectActivityAwardInfoRequest(Context context) {
        super(context);
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }


    // 传入的值作为 award_array_id 提交
    public void setAward_id(String award_array_id) {
        this.award_array_id = award_array_id;
    }

}
