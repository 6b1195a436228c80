/*
 * Carries one activity record, with its award fields and a list of Shop entries, as strings so it
 * can be passed between Android components as a Parcelable. The Parcel constructor reads 22
 * strings and one list in exactly the order writeToParcel writes them, so a field added, removed
 * or moved in one must be matched in the other or every later field shifts. Most String getters
 * turn null into "" and trim whitespace. The getters for count, activity_state, brand_name and
 * isbindshop return the raw field, which can be null.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ActivityDetail implements Parcelable {

    private String activity_id;
    private String merchant_id;
    private String shop_id;
    private String shop_name;
    private String activity_name;
    private String activity_remark;
    private String start_time;
    private String end_time;
    private String is_open;
    private String is_deleted;
    private String creater;
    private String create_time;
    private String award_id;
    private String award_name;
    private String img_path;
    private String num;
    private String rate;
    private String used_num;
    private String count;
    /**
     * Parcelled with writeList and read back with readArrayList, so the elements go through the
     * Parcel's generic value encoding rather than a typed Creator.
     */
    private List<Shop> shop_ids;
    private String activity_state;

    public ActivityDetail() {
    }

    /**
     * Used by CREATOR to rebuild an instance. The reads must follow writeToParcel one for one,
     * because a Parcel has no field names, only position.
     */
    public ActivityDetail(Parcel in) {
        activity_id = in.readString();
        merchant_id = in.readString();
        shop_id = in.readString();
        shop_name = in.readString();
        activity_name = in.readString();
        activity_remark = in.readString();
        start_time = in.readString();
        end_time = in.readString();
        is_open = in.readString();
        is_deleted = in.readString();
        creater = in.readString();
        create_time = in.readString();
        award_id = in.readString();
        award_name = in.readString();
        img_path = in.readString();
        num = in.readString();
        rate = in.readString();
        used_num = in.readString();
        count = in.readString();
        // Uses this class's loader to resolve the element classes written by writeList. A list
        // written as null reads back as null, not as an empty list.
        shop_ids = in.readArrayList(ActivityDetail.class.getClassLoader());
        activity_state = in.readString();
        // brand_name and isbindshop are declared at the bottom of the class but sit last in the
        // Parcel, after activity_state.
        brand_name = in.readString();
        isbindshop = in.readString();
    }

    /**
     * Android looks up this static field by name to unmarshal ActivityDetail objects, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<ActivityDetail> CREATOR = new Creator<ActivityDetail>() {
        @Override
        public ActivityDetail createFromParcel(Parcel in) {
            return new ActivityDetail(in);
        }

        @Override
        public ActivityDetail[] newArray(int size) {
            return new ActivityDetail[size];
        }
    };

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same sequence the Parcel constructor reads them. The flags argument is
     * ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activity_id);
        dest.writeString(merchant_id);
        dest.writeString(shop_id);
        dest.writeString(shop_name);
        dest.writeString(activity_name);
        dest.writeString(activity_remark);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(is_open);
        dest.writeString(is_deleted);
        dest.writeString(creater);
        dest.writeString(create_time);
        dest.writeString(award_id);
        dest.writeString(award_name);
        dest.writeString(img_path);
        dest.writeString(num);
        dest.writeString(rate);
        dest.writeString(used_num);
        dest.writeString(count);
        // Writes the list reference as given. A null list round-trips as null.
        dest.writeList(shop_ids);
        dest.writeString(activity_state);
        dest.writeString(brand_name);
        dest.writeString(isbindshop);
    }

    /**
     * Null-safe and trimmed, for example "  A12 " becomes "A12" and null becomes "". The getters
     * down to getUsed_num follow this same rule.
     */
    public String getActivity_id() {
        return activity_id == null ? "" : activity_id.trim();
    }

    public String getMerchant_id() {
        return merchant_id == null ? "" : merchant_id.trim();
    }

    public String getShop_id() {
        return shop_id == null ? "" : shop_id.trim();
    }

    public String getShop_name() {
        return shop_name == null ? "" : shop_name.trim();
    }

    public String getActivity_name() {
        return activity_name == null ? "" : activity_name.trim();
    }

    public String getActivity_remark() {
        return activity_remark == null ? "" : activity_remark.trim();
    }

    public String getStart_time() {
        return start_time == null ? "" : start_time.trim();
    }

    public String getEnd_time() {
        return end_time == null ? "" : end_time.trim();
    }

    public String getIs_open() {
        return is_open == null ? "" : is_open.trim();
    }

    public String getIs_deleted() {
        return is_deleted == null ? "" : is_deleted.trim();
    }

    public String getCreater() {
        return creater == null ? "" : creater.trim();
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time.trim();
    }

    public String getAward_id() {
        return award_id == null ? "" : award_id.trim();
    }

    public String getAward_name() {
        return award_name == null ? "" : award_name.trim();
    }

    public String getImg_path() {
        return img_path == null ? "" : img_path.trim();
    }

    public String getNum() {
        return num == null ? "" : num.trim();
    }

    public String getRate() {
        return rate == null ? "" : rate.trim();
    }

    public String getUsed_num() {
        return used_num == null ? "" : used_num.trim();
    }

    /**
     * Setters store the value untouched. Trimming and null handling happen only in the getters
     * that apply them.
     */
    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setActivity_remark(String activity_remark) {
        this.activity_remark = activity_remark;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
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

    public void setAward_id(String award_id) {
        this.award_id = award_id;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setUsed_num(String used_num) {
        this.used_num = used_num;
    }

    /**
     * Unlike the getters above, this returns the field as stored, without trimming, and may return
     * null.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object.
     */
    public List<Shop> getShop_ids() {
        return shop_ids;
    }

    public void setShop_ids(List<Shop> shop_ids) {
        this.shop_ids = shop_ids;
    }

    /**
     * Raw value, possibly null and untrimmed.
     */
    public String getActivity_state() {
        return activity_state;
    }

    public void setActivity_state(String activity_state) {
        this.activity_state = activity_state;
    }

    /**
     * This class has no setters for these two fields. Within the class, their values come from the
     * Parcel constructor.
     */
    private String brand_name;
    private String isbindshop;
    /**
     * Returns null when unset, unlike the trimmed getters.
     */
    public String getBrand_name(){
        return brand_name;
    }

    public String getIsbindshop() {
        return isbindshop;
    }
}
