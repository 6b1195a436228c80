/*
 * Holds a page of settlements and the more-page flag. BalancelistResponse extends this class
 * unchanged, so both parse the same shape.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Settlement;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BalanceLatestlistResponse extends BaseResponse {
    /**
     * JSON "data" fills settlements.
     */
    @SerializedName("data")
    private List<Settlement> settlements;
    private String has_more_page;

    public List<Settlement> getSettlements() {
        return settlements;
    }

    public String getHas_more_page() {
        return has_more_page;
    }

}
