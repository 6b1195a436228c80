/*
 * Defines no fields; its getCmd returns "/api/sys/security/loginout", and the class adds nothing
 * else to BaseRequest.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

/**
 *
 * api/sys/security/loginout
 * */



public class LogoutRequest extends BaseRequest {
    @Override
    public String getCmd() {
        return "/api/sys/security/loginout";
    }

    public LogoutRequest(Context context) {
        super(context);
    }
}
