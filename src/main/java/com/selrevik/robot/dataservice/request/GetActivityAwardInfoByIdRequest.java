/*
 * Looks up one award by award_id within the activity given by activity_id, using the
 * "/api/wx/BcActivityAward/GetActivityAwardInfoById" path. Both IDs start null and are set through
 * their own setters.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class GetActivityAwardInfoByIdRequest extends BaseRequest {
    @Expose
    private String award_id;//奖项ID
    @Expose
    private String activity_id;//活动ID

    @Override
    public String getCmd() {
        return "/api/wx/BcActivityAward/GetActivityAwardInfoById";
    }

    public GetActivityAwardInfoByIdRequest(Context context) {
        super(context);
    }

    public void setAward_id(String award_id) {
        this.award_id = award_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }


}
