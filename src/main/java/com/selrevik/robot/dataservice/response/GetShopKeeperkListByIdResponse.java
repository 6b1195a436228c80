/*
 * Carries a list of ShopClerk records with string count and more-page fields, and reports no data
 * whenever the list is null or empty.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.ShopClerk;

import java.util.List;

public class GetShopKeeperkListByIdResponse extends BaseResponse {
    private String count;
    private String has_more_page;
    private List<ShopClerk> data;

    public String getCount() {
        return count;
    }

    /**
     * Returns the raw string, possibly null, rather than a boolean, so callers compare its value
     * themselves.
     */
    public String isHas_more_page() {
        return has_more_page;
    }

    public List<ShopClerk> getData() {
        return data;
    }

    @Override
    public boolean isNoData() {
        if (data ==null || data.size() == 0) {
            return true;
        }
        return super.isNoData();
    }
}
