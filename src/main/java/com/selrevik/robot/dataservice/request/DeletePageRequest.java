/*
 * Identifies a single page by boost_id and wx_page_id for the "/api/wx/Shakearound/DeletePage"
 * path.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 删除单个页面网络请求
 */
public class DeletePageRequest extends BaseRequest {

    /**
     * Has no note on its meaning; EditPageRequest uses the same field name, and here it is set
     * through setBoost_id.
     */
    @Expose
    private String boost_id;
    @Expose
    private String wx_page_id;//页面ID

    @Override
    public String getCmd() {
        return "/api/wx/Shakearound/DeletePage";
    }

    public DeletePageRequest(Context context) {
        super(context);
    }

    public void setBoost_id(String boost_id) {
        this.boost_id = boost_id;
    }

    public void setWx_page_id(String wx_page_id) {
        this.wx_page_id = wx_page_id;
    }
}
