/*
 * Holds a page of orders with the order count, the amount totals and the more-page flag, all kept
 * as strings.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Order;

import java.util.List;

public class GetOrderListByPageResponse extends BaseResponse{
    private String order_count;
    private String total_amount;
    private String has_more_page;
    private List<Order> order_list;
    private String consume_amount_total;
    private String real_pay_amount_total;

    public String getOrder_count() {
        return order_count;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    /**
     * Returns the raw string despite the "is" prefix, so callers compare its text rather than
     * receive a boolean.
     */
    public String isHas_more_page() {
        return has_more_page;
    }

    public List<Order> getOrder_list() {
        return order_list;
    }

    @Override
    public boolean isNoData() {
        return order_list == null || 0 == order_list.size() ? true : super.isNoData();
    }

    /**
     * Returns consume_amount_total, the JSON key ending in _total, not a key named consume_amount.
     */
    public String getConsume_amount() {
        return consume_amount_total;
    }

    public String getReal_pay_amount() {
        return real_pay_amount_total;
    }

}
