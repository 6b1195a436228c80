package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a QrcodeInfo through its Parcel constructor and gives Android null-filled arrays of the
 * requested size.
 */
class QrcodeInfoCreator implements Parcelable.Creator<QrcodeInfo> {
    public QrcodeInfo createFromParcel(Parcel in) {
        return new QrcodeInfo(in);
    }

    public QrcodeInfo[] newArray(int size) {
        return new QrcodeInfo[size];
    }
}
