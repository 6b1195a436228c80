/*
 * Searches orders by search_key through "/api/wx/Order/GetOrderListBySearch", one page at a time.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * /api/wx/Order/GetOrderListBySearch
 */

public class GetOrderListBySearchRequest extends BaseRequest {
    @Expose
    private String search_key;
    /**
     * Unlike the page_index in GetOrderListByPageRequest, this one has no "1" default, so it is
     * null until setPage_index is called.
     */
    @Expose
    private String page_index;//页数

    @Override
    public String getCmd() {
        return "/api/wx/Order/GetOrderListBySearch";
    }

    public GetOrderListBySearchRequest(Context context) {
        super(context);
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

}
