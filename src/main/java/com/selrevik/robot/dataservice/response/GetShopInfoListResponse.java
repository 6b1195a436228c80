/*
 * Wraps the Shop list returned under data; the getter hands it back unchanged, so it may be null.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Shop;

import java.util.List;

/**
 * 获取店铺信息列表
 */
public class GetShopInfoListResponse extends BaseResponse {

    private List<Shop> data;

    public List<Shop> getData() {
        return data;
    }
}
