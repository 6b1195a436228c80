/*
 * Carries one award_ticket string for the CheckUserAward command path, plus the session and device
 * fields loaded by the base constructor.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class CheckUserAwardRequest extends BaseRequest {

    @Expose
    private String award_ticket;

    public CheckUserAwardRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcActivityAward/CheckUserAward";
    }

    public void setAward_ticket(String award_ticket) {
        this.award_ticket = award_ticket;
    }
}
