/*
 * Reads app_id and app_secret from the account info map. Each getter gives "" when the map is
 * absent and null when only its key is missing.
 */
package com.selrevik.robot.dataservice.response;

import java.util.Map;

public class GetMerchantWeixinAccountResponse extends BaseResponse {
    private Map<String, String> weixin_account_info;

    public String getApp_id() {
        return weixin_account_info != null ? weixin_account_info.get("app_id") : "";
    }

    public String getApp_secret() {
        return weixin_account_info != null ? weixin_account_info.get("app_secret") : "";
    }

}
