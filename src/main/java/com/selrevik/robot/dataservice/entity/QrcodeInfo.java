/*
 * Holds ten strings describing an order and its QR code image, and passes them through Parcel.
 * writeToParcel and the Parcel constructor share one field order, which differs from the
 * declaration order. Getters turn null into "". The first five getters also trim, while the last
 * five return the stored text as is.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QrcodeInfo implements Parcelable {

    private String order_id;
    private String qrcode_img_url;
    private String consume_amount;
    private String real_pay_amount;
    private String remark;
    private String create_time;
    private String shop_name;
    private String time_out;
    private String pay_type_name;
    private String salesman;

    /**
     * Android finds the factory through this exact public static final field name.
     */
    public static final Creator<QrcodeInfo> CREATOR = new QrcodeInfoCreator();

    public QrcodeInfo() {
    }

    /**
     * time_out is read sixth, before create_time, because that is where writeToParcel writes it.
     * Any change to the order must be made in both methods.
     */
    public QrcodeInfo(Parcel p) {
        order_id=p.readString();
        qrcode_img_url=p.readString();
        consume_amount=p.readString();
        real_pay_amount=p.readString();
        remark=p.readString();
        time_out=p.readString();
        create_time=p.readString();
        shop_name=p.readString();
        pay_type_name=p.readString();
        salesman=p.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(order_id);
        out.writeString(qrcode_img_url);
        out.writeString(consume_amount);
        out.writeString(real_pay_amount);
        out.writeString(remark);
        out.writeString(time_out);
        out.writeString(create_time);
        out.writeString(shop_name);
        out.writeString(pay_type_name);
        out.writeString(salesman);
    }

    /**
     * Null becomes "" and whitespace is trimmed, so " 12.00 " reads as "12.00".
     */
    public String getOrder_id() {
        return order_id==null?"":order_id.trim();
    }

    public String getQrcode_img_url() {
        return qrcode_img_url==null?"":qrcode_img_url.trim();
    }

    public String getConsume_amount() {
        return consume_amount==null?"":consume_amount.trim();
    }

    public String getReal_pay_amount() {
        return real_pay_amount==null?"":real_pay_amount.trim();
    }

    public String getRemark() {
        return remark==null?"":remark.trim();
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setQrcode_img_url(String qrcode_img_url) {
        this.qrcode_img_url = qrcode_img_url;
    }

    public void setConsume_amount(String consume_amount) {
        this.consume_amount = consume_amount;
    }

    public void setReal_pay_amount(String real_pay_amount) {
        this.real_pay_amount = real_pay_amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * From here on, getters map null to "" but do not trim, so padded text stays padded. These
     * five fields have no setters and are filled only from a Parcel.
     */
    public String getTime_out() {
        return time_out==null?"":time_out;
    }

    public String getCreate_time() {
        return create_time==null?"":create_time;
    }

    public String getShop_name() {
        return shop_name==null?"":shop_name;
    }

    public String getPay_type_name() {
        return pay_type_name==null?"":pay_type_name;
    }

    /**
     * Reads the salesman field, even though the getter name differs.
     */
    public String getSalesname() {
        return salesman==null?"":salesman;
    }
}
