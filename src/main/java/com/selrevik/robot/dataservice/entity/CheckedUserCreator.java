/*
 * Rebuilds a CheckedUser through its Parcel constructor and gives Android null-filled arrays of
 * the requested size.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

class CheckedUserCreator implements Parcelable.Creator<CheckedUser> {
    public CheckedUser createFromParcel(Parcel in) {
        return new CheckedUser(in);
    }

    public CheckedUser[] newArray(int size) {
        return new CheckedUser[size];
    }
}
