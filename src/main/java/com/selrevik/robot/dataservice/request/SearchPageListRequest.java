package com.selrevik.robot.dataservice.request;

import android.content.Context;

import annotation.RequestParam;

public class SearchPageListRequest extends BaseRequest {
    @RequestParam
    private String search_type;
    @RequestParam
    private String search_content;
    @RequestParam
    private String page_index;
    @RequestParam
    private String beacons_id;

    public SearchPageListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/Shakearound/SearchPageList";
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    public void setSearch_content(String search_content) {
        this.search_content = search_content;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public void setBeacons_id(String beacons_id) {
        this.beacons_id = beacons_id;
    }
}
