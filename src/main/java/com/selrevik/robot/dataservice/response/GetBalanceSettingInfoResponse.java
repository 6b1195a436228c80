package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.BalanceSettingInfo;

import annotation.JsonName;

public class GetBalanceSettingInfoResponse extends BaseResponse {

    @JsonName(value = "data")
    private BalanceSettingInfo balanceSettingInfo;

    public BalanceSettingInfo getBalanceSettingInfo() {
        return balanceSettingInfo;
    }

}
