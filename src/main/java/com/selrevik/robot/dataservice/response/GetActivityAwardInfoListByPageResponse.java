/*
 * Holds a page of awards read from the JSON "data" array, plus the more-page flag, which is kept
 * as a string and never converted.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Award;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetActivityAwardInfoListByPageResponse extends BaseResponse {

    private String has_more_page;
    @SerializedName("data")
    private List<Award> awards;

    public String getHas_more_page() {
        return has_more_page;
    }

    public List<Award> getAwards() {
        return awards;
    }

}
