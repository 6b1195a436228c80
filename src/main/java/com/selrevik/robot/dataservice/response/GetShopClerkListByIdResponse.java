/*
 * Carries a page of shop clerks read from the JSON key data, with count and more-page values kept
 * as strings, and treats an empty list as no data.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.ShopClerk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetShopClerkListByIdResponse extends BaseResponse {
    /**
     * The JSON key data fills this list field rather than a field named data.
     */
    @SerializedName("data")
    private List<ShopClerk> shopclerklist;
    private String count;
    private String has_more_page;

    public List<ShopClerk> getShopclerklist() {
        return shopclerklist;
    }

    public String getCount() {
        return count;
    }

    public String isHas_more_page() {
        return has_more_page;
    }

    @Override
    public boolean isNoData() {
        // A null or zero-length list returns true at once; only a non-empty list leaves the answer
        // to the base class.
        if (shopclerklist ==null || shopclerklist.size() == 0) {
            return true;
        }
        return super.isNoData();
    }
}
