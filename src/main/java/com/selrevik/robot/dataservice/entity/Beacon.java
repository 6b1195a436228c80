/*
 * Parcelable record for a Beacon, carried between Android components by writing six string fields
 * in a fixed order and reading them back in that same order through BeaconCreator. Each getter
 * turns a null field into "", so callers get no null from it.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Beacon implements Parcelable {

    private String beacons_id;
    private String beacons_code;
    private String wx_device_id;
    private String page_count;
    private String shop_name;
    private String device_address;
    /**
     * UI selection flag only: it is not written to the Parcel, so a Beacon rebuilt from one starts
     * unselected.
     */
    private boolean isSelect=false;

    public static final Creator<Beacon> CREATOR = new BeaconCreator();

    public Beacon() {
    }

    /**
     * Reads must match writeToParcel position by position; a Parcel keeps no field names, so
     * adding or moving a field on one side only shifts later values into the wrong fields.
     */
    public Beacon(Parcel p) {
        beacons_id=p.readString();
        beacons_code=p.readString();
        wx_device_id=p.readString();
        page_count=p.readString();
        shop_name=p.readString();
        device_address=p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(beacons_id);
        out.writeString(beacons_code);
        out.writeString(wx_device_id);
        out.writeString(page_count);
        out.writeString(shop_name);
        out.writeString(device_address);
    }

    public String getBeacons_id() {
        return beacons_id==null?"":beacons_id;
    }

    public String getBeacons_code() {
        return beacons_code==null?"":beacons_code;
    }

    public String getWx_device_id() {
        return wx_device_id==null?"":wx_device_id;
    }

    public String getPage_count() {
        return page_count==null?"":page_count;
    }

    public String getShop_name() {
        return shop_name==null?"":shop_name;
    }

    public String getDevice_address() {
        return device_address==null?"":device_address;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
