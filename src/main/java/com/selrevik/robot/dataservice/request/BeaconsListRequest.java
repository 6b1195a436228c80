package com.selrevik.robot.dataservice.request;

import android.content.Context;

import annotation.RequestParam;

public class BeaconsListRequest  extends BaseRequest {

    @RequestParam
    private String boost_id;
    @RequestParam
    private String page_index;
    @RequestParam
    private String search_type;
    @RequestParam
    private String search_key;

    public BeaconsListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcMerchantBeacons/BeaconsList";
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public void setBoost_id(String boost_id) {
        this.boost_id = boost_id;
    }
}
