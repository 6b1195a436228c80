/*
 * Carries one winner entry of seven strings through Parcel, with writeToParcel and the Parcel
 * constructor using the same field order. Getters return trimmed text with null turned into "",
 * except getAward_type.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LuckyMan implements Parcelable {

    private String head_image;//头像
    private String nick_name;//昵称
    private String award_tip;//奖品
    private String like_count;//点赞数
    private String state;//状态
    private String time;//时间
    private String award_type;//奖品类型
    /**
     * Android finds the factory through this exact public static final field name.
     */
    public static final Creator<LuckyMan> CREATOR = new LuckyManCreator();

    public LuckyMan() {
    }

    /**
     * The read order must match writeToParcel line for line. award_type is read last and has no
     * setter in the class, so it is filled only here.
     */
    public LuckyMan(Parcel p) {
        head_image=p.readString();
        nick_name=p.readString();
        award_tip=p.readString();
        like_count=p.readString();
        state=p.readString();
        time=p.readString();
        award_type=p.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(head_image);
        out.writeString(nick_name);
        out.writeString(award_tip);
        out.writeString(like_count);
        out.writeString(state);
        out.writeString(time);
        out.writeString(award_type);
    }

    /**
     * Null becomes "" and surrounding spaces are dropped, so " Ann " reads as "Ann". Setters store
     * values unmodified.
     */
    public String getHead_image() {
        return head_image==null?"":head_image.trim();
    }

    public String getNick_name() {
        return nick_name==null?"":nick_name.trim();
    }

    public String getAward_tip() {
        return award_tip==null?"":award_tip.trim();
    }

    public String getLike_count() {
        return like_count==null?"":like_count.trim();
    }

    public String getState() {
        return state==null?"":state.trim();
    }

    public String getTime() {
        return time==null?"":time.trim();
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setAward_tip(String award_tip) {
        this.award_tip = award_tip;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the raw field, so the result can be null or padded, unlike the other getters.
     */
    public String getAward_type() {
        return award_type;
    }
}
