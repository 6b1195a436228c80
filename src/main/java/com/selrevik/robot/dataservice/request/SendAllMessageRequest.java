/*
 * Carries one message text in its only exposed field, content. Unlike the other requests here, it
 * also has a getter, so the text can be read back after it is set.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SendAllMessageRequest extends BaseRequest {

    @Expose
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SendAllMessageRequest(Context context) {
        super(context);
    }


    @Override
    public String getCmd() {
        return "/api/wx/message/messagelistbyid";
    }

}
