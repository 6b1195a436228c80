/*
 * Holds one user's award record as eight strings and passes it between Android components through
 * Parcel. The getters never return null: each maps null to "" and trims anything else, so " 42 "
 * reads back as "42". The Parcel constructor and writeToParcel walk the fields in the same
 * sequence, which CREATOR relies on.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAward implements Parcelable{

    private String user_id;

    private String mechant_id;

    private String award_id;

    private String activity_id;

    private String head_image;

    private String nickname;

    private String create_time;

    private String award_name;

    public UserAward() {
    }

    /**
     * The sequence must match writeToParcel exactly; a mismatch silently moves each later value
     * into the wrong field.
     */
    public UserAward(Parcel in) {
        user_id = in.readString();
        mechant_id = in.readString();
        award_id = in.readString();
        activity_id = in.readString();
        head_image = in.readString();
        nickname = in.readString();
        create_time = in.readString();
        award_name = in.readString();
    }

    /**
     * Android calls this to restore single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<UserAward> CREATOR
            = new Parcelable.Creator<UserAward>() {
        public UserAward createFromParcel(Parcel in) {
            return new UserAward(in);
        }

        public UserAward[] newArray(int size) {
            return new UserAward[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written in declaration order, the same order the Parcel constructor reads
        // them.
        out.writeString(user_id);
        out.writeString(mechant_id);
        out.writeString(award_id);
        out.writeString(activity_id);
        out.writeString(head_image);
        out.writeString(nickname);
        out.writeString(create_time);
        out.writeString(award_name);
    }

    public String getUser_id() {
        // Trimming happens on every read, while the stored value keeps its spaces.
        return user_id == null ? "" : user_id.trim();
    }

    public String getMechant_id() {
        return mechant_id == null ? "" : mechant_id.trim();
    }

    public String getAward_id() {
        return award_id == null ? "" : award_id.trim();
    }

    public String getActivity_id() {
        return activity_id == null ? "" : activity_id.trim();
    }

    public String getHead_image() {
        return head_image == null ? "" : head_image.trim();
    }

    public String getNickname() {
        return nickname == null ? "" : nickname.trim();
    }

    public String getCreate_time() {
        return create_time == null ? "" :create_time.trim();
    }

    public String getAward_name() {
        return award_name == null ? "" : award_name.trim();
    }

    /**
     * Setters store values as given, null included, and leave cleanup to the getters.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setMechant_id(String mechant_id) {
        this.mechant_id = mechant_id;
    }

    public void setAward_id(String award_id) {
        this.award_id = award_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }
}
