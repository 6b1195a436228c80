/*
 * Parcelable record of a shop's id, name and is_bind value, written and read as three strings in
 * the same order through ShopCreator; getters turn null into "". The isSelect flag is left out of
 * the Parcel, so an unparcelled Shop starts unselected, and is_bind is a String rather than a
 * boolean.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Shop implements Parcelable {

    private String shop_id;
    private String shop_name;
    private String is_bind;
    private boolean isSelect=false;

    public static final Creator<Shop> CREATOR = new ShopCreator();

    public Shop() {
    }

    public Shop(Parcel p) {
        shop_id=p.readString();
        shop_name=p.readString();
        is_bind=p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(shop_id);
        out.writeString(shop_name);
        out.writeString(is_bind);
    }

    public String getShop_id() {
        return shop_id==null?"":shop_id;
    }

    public String getShop_name() {
        return shop_name==null?"":shop_name;
    }

    public String getIs_bind() {
        return is_bind==null?"":is_bind;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
