/*
 * Holds a page of balance details under "data", together with the more-page flag as a raw string;
 * neither getter substitutes a default.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.BalanceDetail;

import java.util.List;

public class BalanceDetailListResponse extends BaseResponse {
    private List<BalanceDetail> data;
    private String has_more_page;

    public List<BalanceDetail> getData() {
        return data;
    }

    public String getHas_more_page() {
        return has_more_page;
    }
}
