/*
 * Parcelable record of one order, carried between Android components by writing eighteen string
 * fields in one fixed order and reading them back in that same order through OrderCreator. Each
 * getter turns a null field into "", so callers never receive null from it. Amounts, dates and
 * times are all strings, so any arithmetic or date handling needs parsing first.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Order implements Parcelable {

    private String order_id;
    private String pay_status;
    private String create_time;
    private String consume_amount;
    private String real_pay_amount;
    private String remark;
    private String head_image;
    private String nickname;
    private String qrcode_img_url;
    private String time_out;
    private String shop_name;
    private String pay_type_name;
    private String salesman;
    private String pay_time;
    private String user_name;
    private String consume;
    private String consume_date;
    private String consume_time;

    /**
     * Android finds this static field by its CREATOR name when unparcelling an Order; it delegates
     * to the Parcel constructor below.
     */
    public static final Creator<Order> CREATOR = new OrderCreator();

    /**
     * Leaves every field null, which the getters then report as "".
     */
    public Order() {
    }

    /**
     * Reads mirror writeToParcel position by position; a Parcel stores strings without names, so
     * reordering or adding a field on one side only silently moves values into other fields.
     */
    public Order(Parcel p) {
        order_id=p.readString();
        pay_status=p.readString();
        create_time=p.readString();
        consume_amount=p.readString();
        real_pay_amount=p.readString();
        remark=p.readString();
        head_image=p.readString();
        nickname=p.readString();
        qrcode_img_url=p.readString();
        time_out=p.readString();
        shop_name=p.readString();
        pay_type_name=p.readString();
        salesman=p.readString();
        pay_time=p.readString();
        user_name=p.readString();
        consume=p.readString();
        consume_date=p.readString();
        consume_time=p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored and every field is written unconditionally; a null field is written as null
     * and readString returns null for it on the other side.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(order_id);
        out.writeString(pay_status);
        out.writeString(create_time);
        out.writeString(consume_amount);
        out.writeString(real_pay_amount);
        out.writeString(remark);
        out.writeString(head_image);
        out.writeString(nickname);
        out.writeString(qrcode_img_url);
        out.writeString(time_out);
        out.writeString(shop_name);
        out.writeString(pay_type_name);
        out.writeString(salesman);
        out.writeString(pay_time);
        out.writeString(user_name);
        out.writeString(consume);
        out.writeString(consume_date);
        out.writeString(consume_time);
    }

    public String getOrder_id() {
        // The same null-to-"" rule holds for every getter below.
        return order_id==null?"":order_id;
    }

    public String getPay_status() {
        return pay_status==null?"":pay_status;
    }

    public String getCreate_time() {
        return create_time==null?"":create_time;
    }

    public String getConsume_amount() {
        return consume_amount==null?"":consume_amount;
    }

    public String getReal_pay_amount() {
        return real_pay_amount==null?"":real_pay_amount;
    }

    public String getRemark() {
        return remark==null?"":remark;
    }

    public String getHead_image() {
        return head_image==null?"":head_image;
    }

    public String getNickname() {
        return nickname==null?"":nickname;
    }

    public String getQrcode_img_url() {
        return qrcode_img_url==null?"":qrcode_img_url;
    }

    public String getTime_out() {
        return time_out==null?"":time_out;
    }

    public String getShop_name() {
        return shop_name==null?"":shop_name;
    }

    public String getPay_type_name() {
        return pay_type_name==null?"":pay_type_name;
    }

    /**
     * The getter is named getSalesname while the field is salesman, so callers reach this value
     * only under that name.
     */
    public String getSalesname() {
        return salesman==null?"":salesman;
    }

    public String getPay_time() {
        return pay_time==null?"":pay_time;
    }

    public String getUser_name() {
        return user_name==null?"":user_name;
    }

    public String getConsume() {
        return consume==null?"":consume;
    }

    public String getConsume_date() {
        return consume_date==null?"":consume_date;
    }

    public String getConsume_time() {
        return consume_time==null?"":consume_time;
    }
}
