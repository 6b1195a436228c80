/*
 * Lets Android's Parcelable machinery rebuild Discount objects from a Parcel and allocate Discount
 * arrays.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

class DiscountCreator implements Parcelable.Creator<Discount> {
    public Discount createFromParcel(Parcel in) {
        // The Discount constructor reads the fields, and must read them in the order they were
        // written.
        return new Discount(in);
    }

    public Discount[] newArray(int size) {
        return new Discount[size];
    }
}
