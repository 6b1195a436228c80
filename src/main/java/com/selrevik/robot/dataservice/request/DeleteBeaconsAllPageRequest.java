/*
 * Carries one device ID, beacons_id, to the "/api/wx/BcMerchantBeacons/DeleteBeaconsAllPage" path;
 * it is the only field and has no default.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class DeleteBeaconsAllPageRequest extends BaseRequest {
    @Expose
    private String beacons_id;//设备ID

    @Override
    public String getCmd() {
        return "/api/wx/BcMerchantBeacons/DeleteBeaconsAllPage";
    }

    public DeleteBeaconsAllPageRequest(Context context) {
        super(context);
    }

    public void setBeacons_id(String beacons_id) {
        this.beacons_id = beacons_id;
    }
}
