/*
 * Read-only holder for one balance record, with every value, amounts and times included, kept as a
 * String. No setter or constructor assigns the fields, so they are filled by some means outside
 * these methods, and each getter returns the raw field, so an absent value comes back as null.
 */
package com.selrevik.robot.dataservice.entity;

public class BalanceDetail {

    private String balance_apply_id;
    private String order_id;
    private String create_time;
    /**
     * Stored as text, not a number, so any sum or comparison of these values must parse them
     * first.
     */
    private String money;
    private String state;
    private String balance_state;
    private String balance_failure_description;
    private String available_amount;
    private String counter_fee;
    private String play_money;
    private String consume;
    private String consume_time;

    public String getBalance_apply_id() {
        return balance_apply_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMoney() {
        return money;
    }

    public String getState() {
        return state;
    }

    public String getBalance_state() {
        return balance_state;
    }

    public String getBalance_failure_description() {
        return balance_failure_description;
    }

    public String getAvailable_amount() {
        return available_amount;
    }

    public String getCounter_fee() {
        return counter_fee;
    }

    public String getPlay_money() {
        return play_money;
    }

    public String getConsume() {
        return consume;
    }

    public String getConsume_time() {
        return consume_time;
    }
}
