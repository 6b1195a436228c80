package com.selrevik.robot.dataservice.request;

import android.content.Context;

import annotation.RequestParam;

public class PageEditRequest extends BaseRequest {
    @RequestParam
    private String title;
    @RequestParam
    private String description;
    @RequestParam
    private String page_url;
    @RequestParam
    private String comment;
    @RequestParam
    private String icon_url;

    public PageEditRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/Shakearound/PageEdit";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
}
