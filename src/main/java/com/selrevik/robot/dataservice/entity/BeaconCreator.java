/*
 * Backs Beacon.CREATOR: Android calls it to rebuild a Beacon from a Parcel and to allocate Beacon
 * arrays.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

class BeaconCreator implements Parcelable.Creator<Beacon> {
    public Beacon createFromParcel(Parcel in) {
        return new Beacon(in);
    }

    public Beacon[] newArray(int size) {
        return new Beacon[size];
    }
}
