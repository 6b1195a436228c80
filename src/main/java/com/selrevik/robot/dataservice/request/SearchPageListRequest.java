/*
 * Holds a search type, search content, a page index and a beacons id for the Shakearound page list
 * search. Each is a string the caller sets through its own setter.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SearchPageListRequest extends BaseRequest {
    /**
     * search_type and search_content are set independently, and nothing here ties a content value
     * to a type.
     */
    @Expose
    private String search_type;
    @Expose
    private String search_content;
    @Expose
    private String page_index;
    @Expose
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
