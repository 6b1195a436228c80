/*
 * Points BaseRequest at the message statistics path. With no fields of its own, it adds nothing
 * else.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

public class MessageStatisticsRequest extends BaseRequest {
    public MessageStatisticsRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/message/messagestatistics";
    }
}
