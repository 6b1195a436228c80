/*
 * Holds search results as an order list with the more-page flag and no totals.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Order;

import java.util.List;

public class GetOrderListBySearchResponse extends BaseResponse{
    private String has_more_page;
    private List<Order> order_list;

    public String isHas_more_page() {
        return has_more_page;
    }

    public List<Order> getOrder_list() {
        return order_list;
    }

    /**
     * True for a null or empty order_list; any non-empty list falls through to the false returned
     * by BaseResponse.
     */
    @Override
    public boolean isNoData() {
        return order_list == null || 0 == order_list.size() ? true : super.isNoData();
    }

}
