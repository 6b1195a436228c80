/*
 * Carries beacons_id, wx_device_id and boost_id_list for the BindPage command path, plus the
 * inherited session and device fields.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class BindPageRequest extends BaseRequest {

    @Expose
    private String beacons_id;
    @Expose
    private String wx_device_id;
    /**
     * Several boost ids travel in this one string; the class neither splits nor checks it.
     */
    @Expose
    private String boost_id_list;

    public BindPageRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/Shakearound/BindPage";
    }

    public void setBeacons_id(String beacons_id) {
        this.beacons_id = beacons_id;
    }

    public void setWx_device_id(String wx_device_id) {
        this.wx_device_id = wx_device_id;
    }

    public void setBoost_id_list(String boost_id_list) {
        this.boost_id_list = boost_id_list;
    }
}
