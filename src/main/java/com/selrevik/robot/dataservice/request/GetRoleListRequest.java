/*
 * Takes no parameters and only names the "/api/sys/message/getrolelist" path.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

/**
 * 获取角色列表
 */
public class GetRoleListRequest extends BaseRequest {

    @Override
    public String getCmd() {
        return "/api/sys/message/getrolelist";
    }

    public GetRoleListRequest(Context context) {
        super(context);
    }
}
