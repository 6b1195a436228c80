/*
 * Carries a page's icon, titles, partner text, jump type and target URL, keyed by boost_id, to the
 * "/api/wx/Shakearound/EditBootPage" path. The icon can be given as icon_url or as icon_base64
 * data. The two fields are independent and neither setter clears the other. All fields start null.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class EditPageRequest extends BaseRequest {
    @Expose
    private String boost_id;
    @Expose
    private String icon_url;//图标地址
    /**
     * Holds the icon content as a Base64 string next to icon_url; setting one leaves the other
     * unchanged, so the request may carry both.
     */
    @Expose
    private String icon_base64  ;
    @Expose
    private String title;            //摇一摇页面的主标题
    @Expose
    private String description;          //摇一摇页面的副标题
    @Expose
    private String comment;//页面的合作方
    @Expose
    private String jump_type;            //页面的跳转方式
    @Expose
    private String page_url;//摇后显示的url

    @Override
    public String getCmd() {
        return "/api/wx/Shakearound/EditBootPage";
    }

    public EditPageRequest(Context context) {
        super(context);
    }

    public void setBoost_id(String boost_id) {
        this.boost_id = boost_id;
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
