/*
 * Carries one beacons_id for the BeaconsDetail command path, plus the inherited session and device
 * fields.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class BeaconsDetailRequest extends BaseRequest {

    @Expose
    private String beacons_id;

    public BeaconsDetailRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcMerchantBeacons/BeaconsDetail";
    }

    public void setBeacons_id(String beacons_id) {
        this.beacons_id = beacons_id;
    }
}
