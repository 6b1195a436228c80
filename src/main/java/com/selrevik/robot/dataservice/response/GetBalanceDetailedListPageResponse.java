/*
 * Holds a page of BalanceDetail entries from "data" with the more-page flag. It parses the same
 * entry type as BalanceDetailListResponse under a different getter name.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.BalanceDetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBalanceDetailedListPageResponse extends BaseResponse {

    private String has_more_page;
    @SerializedName("data")
    private List<BalanceDetail> details;

    public String getHas_more_page() {
        return has_more_page;
    }

    public List<BalanceDetail> getDetails() {
        return details;
    }

}
