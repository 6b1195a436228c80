/*
 * Carries order totals, a member count and recent orders as plain fields; each getter returns the
 * parsed value unchanged, so any of them may be null.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Order;

import java.util.List;

public class OrderAnalysisResponse extends BaseResponse {

    private String total_amount;
    private String total_order;
    private String members;
    private List<Order> latest_orders;

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTotal_order() {
        return total_order;
    }

    public String getMembers() {
        return members;
    }

    public List<Order> getLatest_orders() {
        return latest_orders;
    }
}
