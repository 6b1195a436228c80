/*
 * Points BaseRequest at the Shakearound page-by-id search path and declares no fields of its own.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

public class PageSearchByIdRequest extends BaseRequest {
    public PageSearchByIdRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/Shakearound/PageSearchById";
    }
}
