/*
 * Asks "/api/sys/config/getshopkeeperklistbyid" for a page of subordinate accounts, which can be
 * narrowed by searchkeyword.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * /api/sys/config/getshopkeeperklistbyid
 *
 * 获取下级店员列表
 *
 */
public class GetShopKeeperkListByIdRequest extends BaseRequest {
    @Expose
    private String page_index;//页数
    /**
     * No meaning or allowed values are given for iscreate; like the other two fields it starts
     * null and holds whatever string setIscreate stores.
     */
    @Expose
    private String iscreate;
    @Expose
    private String searchkeyword;

    @Override
    public String getCmd() {
        return "/api/sys/config/getshopkeeperklistbyid";
    }

    public GetShopKeeperkListByIdRequest(Context context) {
        super(context);
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public void setIscreate(String iscreate) {
        this.iscreate = iscreate;
    }

    public void setSearchkeyword(String searchkeyword) {
        this.searchkeyword = searchkeyword;
    }
}
