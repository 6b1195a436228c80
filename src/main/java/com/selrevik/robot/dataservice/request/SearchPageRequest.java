/*
 * Looks up a Shakearound page by its single exposed field boost_id, which is null until
 * setBoost_id is called.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SearchPageRequest extends BaseRequest {
    @Expose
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
