/*
 * Points BaseRequest at the order analysis path under Statis and declares no fields of its own.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

public class OrderAnalysisRequest extends BaseRequest {
    public OrderAnalysisRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/Statis/orderanalysis";
    }
}
