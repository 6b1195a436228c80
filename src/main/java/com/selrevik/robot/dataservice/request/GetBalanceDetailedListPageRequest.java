/*
 * Requests one page of balance detail records from
 * "/api/wx/BcBalanceDetailed/GetBalanceDetailedListPage". The page number is a String with no
 * default, so it stays null until setPage_index gives it a value such as "1".
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/*
api/wx/BcBalanceDetailed/GetBalanceDetailedListPage
 */


public class GetBalanceDetailedListPageRequest extends BaseRequest {

    @Expose
    private String page_index;//页数

    @Override
    public String getCmd() {
        return "/api/wx/BcBalanceDetailed/GetBalanceDetailedListPage";
    }

    public GetBalanceDetailedListPageRequest(Context context) {
        super(context);
    }


    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }
}
