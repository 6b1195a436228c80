/*
 * Carries one award's ID, owning activity, name, image path, quantity and rate to
 * "/api/wx/BcActivityAward/EditActivityAwardInfo". GetActivityAwardInfoByIdRequest names an award
 * by the same award_id and activity_id pair. All fields start null.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class EditActivityAwardInfoRequest extends BaseRequest {
    @Expose
    private String award_id;//奖项ID
    @Expose
    private String activity_id;//活动ID
    @Expose
    private String award_name; //奖项名称
    @Expose
    private String img_path;//图片地址
    /**
     * Both num and rate are Strings, so no numeric range or format is checked here; the caller's
     * text is stored as given.
     */
    @Expose
    private String num;   //数量
    @Expose
    private String rate;   //中奖率

    @Override
    public String getCmd() {
        return "/api/wx/BcActivityAward/EditActivityAwardInfo";
    }

    public EditActivityAwardInfoRequest(Context context) {
        super(context);
    }

    public void setAward_id(String award_id) {
        this.award_id = award_id;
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
}
