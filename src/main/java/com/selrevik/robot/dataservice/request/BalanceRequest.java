/*
 * Adds no fields of its own; it pairs the inherited session and device fields with the Balance
 * command path.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

public class BalanceRequest  extends BaseRequest {

    public BalanceRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcBalanceDetailed/Balance";
    }
}
