/*
 * Defines no fields of its own and only names the "/api/wx/BcBalanceSetting/GetBalanceSettingInfo"
 * path for reading balance settings.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

/**
 * /api/wx/BcBalanceSetting/GetBalanceSettingInfo

 */
public class GetBalanceSettingInfoRequest extends BaseRequest {
    @Override
    public String getCmd() {
        return "/api/wx/BcBalanceSetting/GetBalanceSettingInfo";
    }

    public GetBalanceSettingInfoRequest(Context context) {
        super(context);
    }
}
