/*
 * Holds the query for the member list: a search key, a sort type, a page index and a source. Each
 * is an exposed string that the caller sets independently through its own setter.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class MerberListRequest extends BaseRequest {
    @Expose
    private String search_key;
    @Expose
    private String sort_type;
    @Expose
    private String page_index;
    /**
     * source is forwarded as given, and nothing here restricts it to particular values.
     */
    @Expose
    private String source;

    public MerberListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/user/memberlist";
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
