/*
 * Asks "/api/sys/config/getshopclerklistbyid" for a page of shop clerks. page_index defaults to
 * "1", so without a call to setPage_index the request holds page 1.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class GetShopClerkListByIdRequest extends BaseRequest {
    @Expose
    private String page_index="1";//页数

    @Override
    public String getCmd() {
        return "/api/sys/config/getshopclerklistbyid";
    }

    public GetShopClerkListByIdRequest(Context context) {
        super(context);
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }
}
