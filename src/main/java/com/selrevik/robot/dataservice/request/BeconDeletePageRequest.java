/*
 * Carries beacons_id, wx_device_id, boost_id and page_id for the DeleteBeaconsPageRel command
 * path, along with the session and device fields loaded by the base constructor.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class BeconDeletePageRequest extends BaseRequest {

    /**
     * Each id is an independent string; the class does not require any particular combination to
     * be set.
     */
    @Expose
    private String beacons_id;

    @Expose
    private String wx_device_id;

    @Expose
    private String boost_id;

    @Expose
    private String page_id;

    public BeconDeletePageRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/Shakearound/DeleteBeaconsPageRel";
    }

    public void setBeacons_id(String beacons_id) {
        this.beacons_id = beacons_id;
    }

    public void setWx_device_id(String wx_device_id) {
        this.wx_device_id = wx_device_id;
    }

    public void setBoost_id(String boost_id) {
        this.boost_id = boost_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }
}
