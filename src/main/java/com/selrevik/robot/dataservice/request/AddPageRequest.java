/*
 * Carries a page's title, description, comment, icon, jump type and target URL for the AddPage
 * command path, along with the inherited session and device fields.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class AddPageRequest extends BaseRequest {

    @Expose
    private String title;

    @Expose
    private String description;

    @Expose
    private String comment;

    /**
     * Both icon_url and icon_base64 can be set; this class does not require either one or prevent
     * both.
     */
    @Expose
    private String icon_url;

    @Expose
    private String jump_type;

    @Expose
    private String page_url;

    /**
     * Holds an image already encoded as a Base64 string; the class performs no encoding itself.
     */
    @Expose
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
