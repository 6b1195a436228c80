package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.BalanceDetail;

import annotation.JsonName;

import java.util.List;

public class GetBalanceDetailedListPageResponse extends BaseResponse {

    private String has_more_page;
    @JsonName(value = "data")
    private List<BalanceDetail> details;

    public String getHas_more_page() {
        return has_more_page;
    }

    public List<BalanceDetail> getDetails() {
        return details;
    }

}
