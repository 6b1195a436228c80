/*
 * Gathers the values for editing a Shakearound page: a title, a description, a page URL, a comment
 * and an icon URL. All are strings that the caller sets independently before the request is sent
 * to the PageEdit path.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class PageEditRequest extends BaseRequest {
    @Expose
    private String title;
    @Expose
    private String description;
    @Expose
    private String page_url;
    @Expose
    private String comment;
    /**
     * Both URL fields are plain strings, and nothing here checks their form.
     */
    @Expose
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
