/*
 * Holds a single ShopClerk read from data, returned as is and null when absent.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.ShopClerk;

public class GetShopKeeperkInfoByIdResponse extends BaseResponse {

    private ShopClerk data;

    public ShopClerk getData() {
        return data;
    }
}
