/*
 * Names the "/api/wx/statis/dataanalysis" path and adds no fields of its own to BaseRequest.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

/**
 * 获取商家的图表的信息
 */
public class DataAnalysisRequest extends BaseRequest {
    @Override
    public String getCmd() {
        return "/api/wx/statis/dataanalysis";
    }

    public DataAnalysisRequest(Context context) {
        super(context);
    }
}
