/*
 * Maps the JSON "data" object onto a BalanceSettingInfo, which is returned as is and is null when
 * absent.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.BalanceSettingInfo;

import com.google.gson.annotations.SerializedName;

public class GetBalanceSettingInfoResponse extends BaseResponse {

    @SerializedName("data")
    private BalanceSettingInfo balanceSettingInfo;

    public BalanceSettingInfo getBalanceSettingInfo() {
        return balanceSettingInfo;
    }

}
