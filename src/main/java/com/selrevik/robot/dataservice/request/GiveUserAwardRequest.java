/*
 * Sends one award_ticket string to "/api/wx/BcActivityAward/GiveUserAward"; the ticket is the only
 * field and stays null until setAward_ticket is called.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class GiveUserAwardRequest extends BaseRequest {
    @Expose
    private String award_ticket;

    @Override
    public String getCmd() {
        return "/api/wx/BcActivityAward/GiveUserAward";
    }

    public GiveUserAwardRequest(Context context) {
        super(context);
    }

    public void setAward_ticket(String award_ticket) {
        this.award_ticket = award_ticket;
    }
}
