/*
 * Queries shop finance records by a date range, a keyword with its key type, and a page index. The
 * dates and page index are strings, so their format is up to the caller.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class ShopFinanceRequest extends BaseRequest {
    @Expose
    private String begin_date;
    @Expose
    private String end_date;
    @Expose
    private String key_type;
    @Expose
    private String key_word;
    @Expose
    private String page_index;

    public ShopFinanceRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/finance/shopfinance";
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setKey_type(String key_type) {
        this.key_type = key_type;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    /**
     * The setter's name drops the underscore, but it writes the page_index field, and that field
     * name is the one the request carries.
     */
    public void setPageindex(String pageindex) {
        this.page_index = pageindex;
    }
}
