package com.selrevik.robot.dataservice.request;

import android.content.Context;

import annotation.RequestParam;

public class SearchPageRequest extends BaseRequest {
    @RequestParam
    private String boost_id;
    public SearchPageRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/Shakearound/SearchPage";
    }

    public void setBoost_id(String boost_id) {
        this.boost_id = boost_id;
    }
}
