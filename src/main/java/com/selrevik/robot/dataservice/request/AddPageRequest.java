package com.selrevik.robot.dataservice.request;

import android.content.Context;

import annotation.RequestParam;

public class AddPageRequest extends BaseRequest {

    @RequestParam
    private String title;

    @RequestParam
    private String description;

    @RequestParam
    private String comment;

    @RequestParam
    private String icon_url;

    @RequestParam
    private String jump_type;

    @RequestParam
    private String page_url;

    @RequestParam
    private String icon_base64;

    public AddPageRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/Shakearound/AddPage";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public void setIcon_base64(String icon_base64) {
        this.icon_base64 = icon_base64;
    }
}
