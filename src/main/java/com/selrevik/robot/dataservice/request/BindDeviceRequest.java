/*
 * Carries boost_id, wx_device_id, bind_type and isall for the BindDevice command path, plus the
 * inherited session and device fields.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class BindDeviceRequest extends BaseRequest {

    @Expose
    private String boost_id;
    @Expose
    private String wx_device_id;

    /**
     * Both bind_type and isall are strings, not enums or booleans, and stay null until set.
     */
    @Expose
    private String bind_type;
    @Expose
    private String isall;


    public BindDeviceRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/Shakearound/BindDevice";
    }

    public void setBoost_id(String boost_id) {
        this.boost_id = boost_id;
    }

    public void setWx_device_id(String wx_device_id) {
        this.wx_device_id = wx_device_id;
    }

    public void setBind_type(String bind_type) {
        this.bind_type = bind_type;
    }

    public void setIsall(String isall) {
        this.isall = isall;
    }
}
