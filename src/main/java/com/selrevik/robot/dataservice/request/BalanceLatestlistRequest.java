/*
 * Adds no fields of its own; it sends only the inherited session and device fields to the
 * balancelatestlist path.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

public class BalanceLatestlistRequest extends BaseRequest {

    public BalanceLatestlistRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/bcbalancedetailed/balancelatestlist";
    }
}
