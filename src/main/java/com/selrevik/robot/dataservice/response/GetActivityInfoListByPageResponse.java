/*
 * Holds a page of ActivityDetail entries with the more-page flag and a count.
 */
package com.selrevik.robot.dataservice.response;

import android.text.TextUtils;

import com.selrevik.robot.dataservice.entity.ActivityDetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetActivityInfoListByPageResponse extends BaseResponse {

    private String has_more_page;
    private String count;
    @SerializedName("data")
    private List<ActivityDetail> activities;

    /**
     * An empty or null count becomes "0", so a reply without a count reads "0", while "7" reads
     * "7".
     */
    public String getCount() {
        return TextUtils.isEmpty(count) ? "0" : count;
    }

    public String getHas_more_page() {
        return has_more_page;
    }

    public List<ActivityDetail> getActivities() {
        return activities;
    }

}
