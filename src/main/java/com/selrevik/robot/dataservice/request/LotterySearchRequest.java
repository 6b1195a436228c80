/*
 * Carries a page index, an activity id and a free-text search key for the lottery search. Like the
 * lucky-man listing, it is sent to the BcActivityAward path, not the activity path used by the
 * list, set and remove requests.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class LotterySearchRequest extends BaseRequest {
    @Expose
    private String page_index;
    @Expose
    private String activity_id;
    @Expose
    private String search_key;
    public LotterySearchRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcActivityAward/LotterySearch";
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }
}
