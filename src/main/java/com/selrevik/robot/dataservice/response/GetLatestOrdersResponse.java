/*
 * Holds the orders read from the "order_list" key, with no paging fields and no empty-list
 * override.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Order;

import java.util.List;

public class GetLatestOrdersResponse extends BaseResponse {

    private List<Order> order_list;

    public List<Order> getOrder_list() {
        return order_list;
    }

}
