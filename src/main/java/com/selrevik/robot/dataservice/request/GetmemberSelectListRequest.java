/*
 * Defines no fields; getCmd supplies "/api/wx/User/getmemberselectlist" and the constructor only
 * passes the Context on to BaseRequest.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

public class GetmemberSelectListRequest extends BaseRequest {

    @Override
    public String getCmd() {
        return "/api/wx/User/getmemberselectlist";
    }

    public GetmemberSelectListRequest(Context context) {
        super(context);
    }
}
