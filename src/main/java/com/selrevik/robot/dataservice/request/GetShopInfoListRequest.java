/*
 * Defines no fields; getCmd returns "/api/wx/activity/getshopinfolist", so the class only names
 * that shop list path.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

public class GetShopInfoListRequest extends BaseRequest {

    @Override
    public String getCmd() {
        return "/api/wx/activity/getshopinfolist";
    }

    public GetShopInfoListRequest(Context context) {
        super(context);
    }

}
