package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs Shop.CREATOR, rebuilding a Shop from a Parcel and making Shop arrays of a requested size.
 */
class ShopCreator implements Parcelable.Creator<Shop> {
    public Shop createFromParcel(Parcel in) {
        return new Shop(in);
    }

    public Shop[] newArray(int size) {
        return new Shop[size];
    }
}
