/*
 * Rebuilds a Shakearound through its Parcel constructor, which leaves the selection flag false,
 * and allocates null-filled arrays.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

class ShakearoundCreator implements Parcelable.Creator<Shakearound> {
    public Shakearound createFromParcel(Parcel in) {
        return new Shakearound(in);
    }

    public Shakearound[] newArray(int size) {
        return new Shakearound[size];
    }
}
