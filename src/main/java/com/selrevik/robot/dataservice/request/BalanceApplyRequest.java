/*
 * Carries one summary_id for the BalanceApply command path, plus the session and device fields the
 * base constructor loads.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class BalanceApplyRequest extends BaseRequest {

    /**
     * The summary_id stays null until set; it has no default.
     */
    @Expose
    private String summary_id;

    public BalanceApplyRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcBalanceDetailed/BalanceApply";
    }

    public void setSummary_id(String summary_id) {
        this.summary_id = summary_id;
    }
}
