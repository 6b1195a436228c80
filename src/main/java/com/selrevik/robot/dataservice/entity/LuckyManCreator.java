package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a LuckyMan through its Parcel constructor and gives Android null-filled arrays of the
 * requested size.
 */
class LuckyManCreator implements Parcelable.Creator<LuckyMan> {
    public LuckyMan createFromParcel(Parcel in) {
        return new LuckyMan(in);
    }

    public LuckyMan[] newArray(int size) {
        return new LuckyMan[size];
    }
}
