package com.selrevik.robot.dataservice.request;

import android.content.Context;

import annotation.Param;

public class GetUserAwardListPageRequest extends BaseRequest {
    @Param
    private String page_index;//页数
    @Param
    private String activity_id;//活动ID
    @Param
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
