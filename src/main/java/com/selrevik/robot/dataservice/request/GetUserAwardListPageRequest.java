/*
 * Requests one page of user awards for one activity from
 * "/api/wx/BcActivityAward/GetUserAwardListPage", with a keyword filter the caller can set.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class GetUserAwardListPageRequest extends BaseRequest {
    /**
     * Has no default, unlike the "1" start in GetOrderListByPageRequest, so it stays null until
     * setPage_index is called.
     */
    @Expose
    private String page_index;//页数
    @Expose
    private String activity_id;//活动ID
    @Expose
    private String searchkeyword;         //搜索筛选关键词

    @Override
    public String getCmd() {
        return "/api/wx/BcActivityAward/GetUserAwardListPage";
    }

    public GetUserAwardListPageRequest(Context context) {
        super(context);
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setSearchkeyword(String searchkeyword) {
        this.searchkeyword = searchkeyword;
    }
}
