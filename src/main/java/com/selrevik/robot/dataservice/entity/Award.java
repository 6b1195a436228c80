/*
 * Holds one award entry as strings, plus a selection flag that is not parcelled, and passes the
 * entry between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * handle twelve strings in the same order, so they must change together. Getters for the parcelled
 * strings turn null into "" and, except for img_relative_path, trim whitespace.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Award  implements Parcelable {

    private String award_id;
    private String activity_id;
    private String merchant_id;
    private String award_name;
    private String img_path;
    private String num;
    private String rate;
    private String used_num;
    private String is_deleted;
    private String creater;
    private String create_time;
    /**
     * Kept in memory only and never written to the Parcel, so an Award rebuilt by CREATOR starts
     * with this flag false whatever it was on the sender.
     */
    private boolean isCheck = false;
    private String img_relative_path;

    public Award(){}

    /**
     * Reads in the same order writeToParcel writes. img_relative_path is last in both.
     */
    public Award(Parcel in){
        award_id = in.readString();
        activity_id = in.readString();
        merchant_id = in.readString();
        award_name = in.readString();
        img_path = in.readString();
        num = in.readString();
        rate = in.readString();
        used_num = in.readString();
        is_deleted = in.readString();
        creater = in.readString();
        create_time = in.readString();
        img_relative_path = in.readString();
    }

    /**
     * A plain flag with no effect on parcelling or any other field.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Android finds this static field by name to unmarshal Award objects.
     */
    public static final Creator<Award> CREATOR = new Creator<Award>() {
        @Override
        public Award createFromParcel(Parcel in) {
            return new Award(in);
        }

        @Override
        public Award[] newArray(int size) {
            return new Award[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve strings and leaves isCheck out. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(award_id);
        dest.writeString(activity_id);
        dest.writeString(merchant_id);
        dest.writeString(award_name);
        dest.writeString(img_path);
        dest.writeString(num);
        dest.writeString(rate);
        dest.writeString(used_num);
        dest.writeString(is_deleted);
        dest.writeString(creater);
        dest.writeString(create_time);
        dest.writeString(img_relative_path);
    }

    /**
     * Null becomes "" and surrounding whitespace is removed, for example " 5 " becomes "5". The
     * getters through getCreate_time do the same.
     */
    public String getAward_id() {
        return award_id == null ? "" : award_id.trim();
    }

    public String getActivity_id() {
        return activity_id == null ? "" : activity_id.trim();
    }

    public String getMerchant_id() {
        return merchant_id == null ? "" : merchant_id.trim();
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

    public String getIs_deleted() {
        return is_deleted == null ? "" : is_deleted.trim();
    }

    public String getCreater() {
        return creater == null ? "" : creater.trim();
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time.trim();
    }

    /**
     * Stores the value untouched. Null and whitespace are handled only when the value is read
     * back.
     */
    public void setAward_id(String award_id) {
        this.award_id = award_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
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

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Maps null to "" but, unlike the other getters, does not trim. This class has no setter for
     * it, so within the class its value comes from the Parcel constructor.
     */
    public String getImg_relative_path() {
        return img_relative_path == null ? "" : img_relative_path;
    }
}
