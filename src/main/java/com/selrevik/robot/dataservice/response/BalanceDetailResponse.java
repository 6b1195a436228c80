/*
 * Wraps a single BalanceDetail parsed from "data", which is null when that key is absent.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.BalanceDetail;

public class BalanceDetailResponse extends BaseResponse {
    private BalanceDetail data;

    public BalanceDetail getData() {
        return data;
    }
}
