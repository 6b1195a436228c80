/*
 * Carries balance_id and a page number for the balancedetaillist command path, plus the inherited
 * session and device fields.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class BalanceDetailListRequest extends BaseRequest{

    @Expose
    private String balance_id;
    /**
     * Defaults to "1", so the first page is requested unless the setter changes it.
     */
    @Expose
    private String page_index = "1";

    public BalanceDetailListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/bcbalancedetailed/balancedetaillist";
    }

    public void setBalance_id(String balance_id) {
        this.balance_id = balance_id;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }
}
