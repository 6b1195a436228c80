package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs Order.CREATOR: builds an Order through its Parcel constructor and allocates Order arrays
 * of a requested size.
 */
class OrderCreator implements Parcelable.Creator<Order> {
    public Order createFromParcel(Parcel in) {
        return new Order(in);
    }

    public Order[] newArray(int size) {
        return new Order[size];
    }
}
