/*
 * Names the message-list-by-id path for BaseRequest. It declares no fields, so that path is all it
 * adds.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

public class MessageListByIdRequest extends BaseRequest {

    public MessageListByIdRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/message/messagelistbyid";
    }
}
