/*
 * Creator for AsyncImageView.SavedState, rebuilding it through its Parcel constructor and sizing
 * typed arrays for Android's unparcelling.
 */
package com.selrevik.robot.image;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<AsyncImageView.SavedState> {
    public AsyncImageView.SavedState createFromParcel(Parcel in) {
        return new AsyncImageView.SavedState(in);
    }

    public AsyncImageView.SavedState[] newArray(int size) {
        return new AsyncImageView.SavedState[size];
    }
}
