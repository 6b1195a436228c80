/*
 * Carries boost_id, page_index, search_type and search_key for the BeaconsList command path, plus
 * the inherited session and device fields.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class BeaconsListRequest  extends BaseRequest {

    /**
     * No field has a default here, page_index included, so callers must set the page themselves.
     */
    @Expose
    private String boost_id;
    @Expose
    private String page_index;
    @Expose
    private String search_type;
    /**
     * The search key is passed exactly as given, with no trimming.
     */
    @Expose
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
