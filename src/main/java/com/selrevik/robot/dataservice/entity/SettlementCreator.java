package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Settlement through its Parcel constructor and gives Android null-filled arrays of the
 * requested size.
 */
class SettlementCreator implements Parcelable.Creator<Settlement> {
    public Settlement createFromParcel(Parcel in) {
        return new Settlement(in);
    }

    public Settlement[] newArray(int size) {
        return new Settlement[size];
    }
}
