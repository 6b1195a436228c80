/*
 * Wraps the order read from "order_info"; getOrder_info returns null when that key is missing.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Order;

public class GetPayStatusResponse extends BaseResponse {

    private Order order_info;

    public Order getOrder_info() {
        return order_info;
    }

}
