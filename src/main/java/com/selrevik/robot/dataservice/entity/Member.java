/*
 * Read-only holder for one member's id, head image, nick name, orders and consume, all strings;
 * getters return the raw field, so an unset value reads as null.
 */
package com.selrevik.robot.dataservice.entity;

public class Member {

    private String user_id;
    private String head_img;
    private String nick_name;
    private String orders;
    private String consume;

    public String getUser_id() {
        return user_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOrders() {
        return orders;
    }

    public String getConsume() {
        return consume;
    }
}
