/*
 * Holds a paged shop list with the same shape as ActivityShopListResponse: an emptiness flag, a
 * more-page flag and a count as strings, plus the shop entries.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityShopStateAllResponse extends BaseResponse {

    private String is_null;
    private String has_more_page;
    private String count;
    /**
     * Maps the JSON "data" array onto shops; nothing here converts the string flags to other
     * types.
     */
    @SerializedName("data")
    private List<Shop> shops;

    public String getIs_null() {
        return is_null;
    }

    public String getHas_more_page() {
        return has_more_page;
    }

    public String getCount() {
        return count;
    }

    public List<Shop> getShops() {
        return shops;
    }

}
