/*
 * Holds one redemption record as thirty strings and carries it between Android components through
 * Parcel. writeToParcel and the Parcel constructor walk the fields in one fixed sequence, and only
 * that sequence ties each written value back to its field. Setters store values exactly as given,
 * including null and surrounding spaces. Getters normalise on the way out, turning null into an
 * empty string and trimming. getState is the one getter that combines two fields: it falls back to
 * status_name when state is null.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckedUser implements Parcelable {
    private String checked_id;//核销id
    private String head_url;//微信头像
    private String nickname;//微信昵称
    private String activity_id;//活动id
    private String activity_type;//活动类型
    private String activity_type_name; //活动类型名称
    private String award_type;//奖品类型
    private String award_type_name;//奖品类型名称
    private String praise_count;//点赞数
    private String checked_time;//核销时间
    private String award;//奖品
    private String award_code;//兑奖码
    private String use_time;//使用时间
    private String use_count;//使用数量
    private String use_between;//使用有效期
    private String enable_start;//有效开始时间
    private String enable_end;//有效结束时间
    private String discounted_amount;
    private String discount;
    private String checked_address;//核销地址
    private String remark;//备注
    private String activity_name;//活动名称
    private String hit_time;//中奖时间
    private String hit_shop_name;//中奖门店名称
    private String checked_shop_name;//核销门店名称
    private String checked_user;//核销人
    private String state;//状态
    private String enable_between;//有效时间
    private String prize_image;//奖品展示图片
    private String status_name;//状态名称
    /**
     * Android finds the Parcelable factory by this exact public static final field name, so
     * renaming or removing it stops the class from being rebuilt from a Parcel.
     */
    public static final Creator<CheckedUser> CREATOR = new CheckedUserCreator();

    /**
     * Leaves every field null, so each getter reports an empty string until a setter assigns a
     * value.
     */
    public CheckedUser() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. The sequence, not the
     * field names, maps values to fields. Inserting, removing or swapping one line here without
     * the matching change in writeToParcel shifts every later value into the wrong field.
     */
    public CheckedUser(Parcel p) {
        checked_id=p.readString();
        head_url=p.readString();
        nickname=p.readString();
        activity_id=p.readString();
        activity_type=p.readString();
        activity_type_name=p.readString();
        award_type=p.readString();
        award_type_name=p.readString();
        praise_count=p.readString();
        checked_time=p.readString();
        award=p.readString();
        award_code=p.readString();
        use_time=p.readString();
        use_count=p.readString();
        use_between=p.readString();
        enable_start=p.readString();
        enable_end=p.readString();
        checked_address=p.readString();
        remark=p.readString();
        activity_name=p.readString();
        hit_time=p.readString();
        hit_shop_name=p.readString();
        checked_shop_name=p.readString();
        checked_user=p.readString();
        state=p.readString();
        // discounted_amount and discount are read after state, not where they are declared,
        // because that is where writeToParcel puts them.
        discounted_amount=p.readString();
        discount=p.readString();
        enable_between=p.readString();
        prize_image=p.readString();
        // status_name is last in the stream. The class has no setter for it, so this read is the
        // only place here that fills it, and getState is its only reader.
        status_name=p.readString();
    }
    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors to flag.
        return 0;
    }

    /**
     * Writes the raw field values, so nulls and untrimmed text survive the round trip.
     * Parcel.writeString accepts null, and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(checked_id);
        out.writeString(head_url);
        out.writeString(nickname);
        out.writeString(activity_id);
        out.writeString(activity_type);
        out.writeString(activity_type_name);
        out.writeString(award_type);
        out.writeString(award_type_name);
        out.writeString(praise_count);
        out.writeString(checked_time);
        out.writeString(award);
        out.writeString(award_code);
        out.writeString(use_time);
        out.writeString(use_count);
        out.writeString(use_between);
        out.writeString(enable_start);
        out.writeString(enable_end);
        out.writeString(checked_address);
        out.writeString(remark);
        out.writeString(activity_name);
        out.writeString(hit_time);
        out.writeString(hit_shop_name);
        out.writeString(checked_shop_name);
        out.writeString(checked_user);
        out.writeString(state);
        out.writeString(discounted_amount);
        out.writeString(discount);
        out.writeString(enable_between);
        out.writeString(prize_image);
        out.writeString(status_name);
    }

    /**
     * Each getter of this form maps null to "" and strips leading and trailing whitespace, so
     * callers need no null check. For example, a stored " A12 " comes back as "A12", and null
     * comes back as "". The field itself is not changed.
     */
    public String getChecked_id() {
        return checked_id==null?"":checked_id.trim();
    }

    public String getHead_url() {
        return head_url==null?"":head_url.trim();
    }

    public String getNickname() {
        return nickname==null?"":nickname.trim();
    }

    public String getActivity_id() {
        return activity_id==null?"":activity_id.trim();
    }

    public String getActivity_type() {
        return activity_type==null?"":activity_type.trim();
    }

    public String getActivity_type_name() {
        return activity_type_name==null?"":activity_type_name.trim();
    }

    public String getAward_type() {
        return award_type==null?"":award_type.trim();
    }

    public String getAward_type_name() {
        return award_type_name==null?"":award_type_name.trim();
    }

    public String getPraise_count() {
        return praise_count==null?"":praise_count.trim();
    }

    public String getChecked_time() {
        return checked_time==null?"":checked_time.trim();
    }

    public String getAward() {
        return award==null?"":award.trim();
    }

    public String getAward_code() {
        return award_code==null?"":award_code.trim();
    }

    public String getUse_time() {
        return use_time==null?"":use_time.trim();
    }

    public String getUse_count() {
        return use_count==null?"":use_count.trim();
    }

    public String getUse_between() {
        return use_between==null?"":use_between.trim();
    }

    public String getEnable_start() {
        return enable_start==null?"":enable_start.trim();
    }

    public String getEnable_end() {
        return enable_end==null?"":enable_end.trim();
    }

    public String getChecked_address() {
        return checked_address==null?"":checked_address.trim();
    }

    public String getRemark() {
        return remark==null?"":remark.trim();
    }

    public String getActivity_name() {
        return activity_name==null?"":activity_name.trim();
    }

    public String getHit_time() {
        return hit_time==null?"":hit_time.trim();
    }

    public String getHit_shop_name() {
        return hit_shop_name==null?"":hit_shop_name.trim();
    }

    public String getChecked_shop_name() {
        return checked_shop_name==null?"":checked_shop_name.trim();
    }

    public String getChecked_user() {
        return checked_user==null?"":checked_user.trim();
    }

    public String getState() {
        // When state is null, the result falls back to status_name, also trimmed, and to "" if
        // both are null. A state that is present but blank does not fall back. With state "  " and
        // status_name "done" the result is "". With state null and status_name " done " the result
        // is "done".
        return state==null?status_name==null?"":status_name.trim():state.trim();
    }

    public String getDiscounted_amount() {
        return discounted_amount==null?"":discounted_amount.trim();
    }

    public String getDiscount() {
        return discount==null?"":discount.trim();
    }

    public String getEnable_between() {
        return enable_between==null?"":enable_between.trim();
    }

    public String getPrize_image() {
        return prize_image==null?"":prize_image.trim();
    }

    /**
     * Setters assign without trimming or null checks. Normalisation happens only in the getters,
     * and writeToParcel sends the untouched values.
     */
    public void setChecked_id(String checked_id) {
        this.checked_id = checked_id;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public void setActivity_type_name(String activity_type_name) {
        this.activity_type_name = activity_type_name;
    }

    public void setAward_type(String award_type) {
        this.award_type = award_type;
    }

    public void setAward_type_name(String award_type_name) {
        this.award_type_name = award_type_name;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setChecked_time(String checked_time) {
        this.checked_time = checked_time;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setAward_code(String award_code) {
        this.award_code = award_code;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public void setUse_count(String use_count) {
        this.use_count = use_count;
    }

    public void setUse_between(String use_between) {
        this.use_between = use_between;
    }

    public void setEnable_start(String enable_start) {
        this.enable_start = enable_start;
    }

    public void setEnable_end(String enable_end) {
        this.enable_end = enable_end;
    }

    public void setChecked_address(String checked_address) {
        this.checked_address = checked_address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setHit_time(String hit_time) {
        this.hit_time = hit_time;
    }

    public void setHit_shop_name(String hit_shop_name) {
        this.hit_shop_name = hit_shop_name;
    }

    public void setChecked_shop_name(String checked_shop_name) {
        this.checked_shop_name = checked_shop_name;
    }

    public void setChecked_user(String checked_user) {
        this.checked_user = checked_user;
    }

    /**
     * Setting state to null makes getState report status_name instead.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setDiscounted_amount(String discounted_amount) {
        this.discounted_amount = discounted_amount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEnable_between(String enable_between) {
        this.enable_between = enable_between;
    }

    public void setPrize_image(String prize_image) {
        this.prize_image = prize_image;
    }
}
