/*
 * Holds a merchant discount record as twelve strings and passes it through Parcel. writeToParcel
 * and the Parcel constructor share one fixed field order. Most getters turn null into "" and trim.
 * getDiscount instead defaults to "0", and the two date getters return the stored value untouched.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Discount implements Parcelable {
    private String discount_id;//折扣主键
    private String merchant_id;//商户id
    private String discount;//折扣比例
    private String start_time;//开始时间
    private String end_time;//结束时间
    private String is_deleted;//是否删除
    private String creater;//创建人
    private String create_time;//创建时间
    private String last_modifier;//修改人
    private String last_modify_time;//修改时间
    private String start_date;//开始日期
    private String end_date;//结束日期

    /**
     * Android finds the factory through this exact public static final field name.
     */
    public static final Creator<Discount> CREATOR = new DiscountCreator();

    public Discount() {
    }

    /**
     * Field order here must mirror writeToParcel exactly. start_date and end_date come last in
     * both methods and have no setters, so this constructor is the only place in the class that
     * fills them.
     */
    public Discount(Parcel p) {
        discount_id=p.readString();
        merchant_id=p.readString();
        discount=p.readString();
        start_time=p.readString();
        end_time=p.readString();
        is_deleted=p.readString();
        creater=p.readString();
        create_time=p.readString();
        last_modifier=p.readString();
        last_modify_time=p.readString();
        start_date=p.readString();
        end_date=p.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(discount_id);
        out.writeString(merchant_id);
        out.writeString(discount);
        out.writeString(start_time);
        out.writeString(end_time);
        out.writeString(is_deleted);
        out.writeString(creater);
        out.writeString(create_time);
        out.writeString(last_modifier);
        out.writeString(last_modify_time);
        out.writeString(start_date);
        out.writeString(end_date);
    }

    /**
     * Unlike the other getters, this one and getEnd_date do no null check or trim, so callers can
     * receive null or padded text.
     */
    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getDiscount_id() {
        return discount_id==null?"":discount_id.trim();
    }

    public String getMerchant_id() {
        return merchant_id==null?"":merchant_id.trim();
    }

    /**
     * Null becomes "0" rather than "", so a missing discount reads as a numeric zero string. A
     * stored " 8.5 " gives "8.5", but an empty string stays "" and is not replaced.
     */
    public String getDiscount() {
        return discount==null?"0":discount.trim();
    }

    public String getStart_time() {
        return start_time==null?"":start_time.trim();
    }

    public String getEnd_time() {
        return end_time==null?"":end_time.trim();
    }

    public String getIs_deleted() {
        return is_deleted==null?"":is_deleted.trim();
    }

    public String getCreater() {
        return creater==null?"":creater.trim();
    }

    public String getCreate_time() {
        return create_time==null?"":create_time.trim();
    }

    public String getLast_modifier() {
        return last_modifier==null?"":last_modifier.trim();
    }

    public String getLast_modify_time() {
        return last_modify_time==null?"":last_modify_time.trim();
    }

    /**
     * Setters store values as given; trimming and defaults are applied only when reading.
     */
    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setLast_modifier(String last_modifier) {
        this.last_modifier = last_modifier;
    }

    public void setLast_modify_time(String last_modify_time) {
        this.last_modify_time = last_modify_time;
    }
}
