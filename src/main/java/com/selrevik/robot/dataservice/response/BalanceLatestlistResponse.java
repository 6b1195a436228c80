package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Settlement;

import annotation.JsonName;

import java.util.List;

public class BalanceLatestlistResponse extends BaseResponse {
    @JsonName(value = "data")
    private List<Settlement> settlements;
    private String has_more_page;

    public List<Settlement> getSettlements() {
        return settlements;
    }

    public String getHas_more_page() {
        return has_more_page;
    }

}
