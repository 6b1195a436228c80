/*
 * Defines no fields and only supplies the "/api/sys/security/Install" path, passing its Context to
 * BaseRequest.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

/**
 *
 * /api/sys/security/Install
 */


public class InstallRequest extends BaseRequest {

    @Override
    public String getCmd() {
        return "/api/sys/security/Install";
    }

    public InstallRequest(Context context) {
        super(context);
    }

}
