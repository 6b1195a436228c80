/*
 * Holds one settlement bill as seven strings and passes it through Parcel, with writeToParcel and
 * the Parcel constructor using the same field order. Every getter returns trimmed text and turns
 * null into "", so callers never see null.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Settlement implements Parcelable {

    private String settlement_id;//结算id
    private String settlement_time;//账单时间
    private String totalamount;//总金额
    private String payfee;//实付金额
    private String state;//结算状态
    private String statedescription;//结算状态描述
    private String settlement_year;//名称
    /**
     * Android finds the factory through this exact public static final field name.
     */
    public static final Creator<Settlement> CREATOR = new SettlementCreator();

    public Settlement() {
    }

    /**
     * Reads in write order. settlement_year comes last and has no setter, so within this class it
     * is filled only from a Parcel.
     */
    public Settlement(Parcel p) {
        settlement_id=p.readString();
        settlement_time=p.readString();
        totalamount=p.readString();
        payfee=p.readString();
        state=p.readString();
        statedescription=p.readString();
        settlement_year=p.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(settlement_id);
        out.writeString(settlement_time);
        out.writeString(totalamount);
        out.writeString(payfee);
        out.writeString(state);
        out.writeString(statedescription);
        out.writeString(settlement_year);
    }

    /**
     * Null gives "" and padded text is trimmed; the stored field is left unchanged.
     */
    public String getSettlement_year() {
        return settlement_year==null?"":settlement_year.trim();
    }

    public String getSettlement_id() {
        return settlement_id==null?"":settlement_id.trim();
    }

    public String getSettlement_time() {
        return settlement_time==null?"":settlement_time.trim();
    }

    public String getTotalamount() {
        return totalamount==null?"":totalamount.trim();
    }

    public String getPayfee() {
        return payfee==null?"":payfee.trim();
    }

    public String getState() {
        return state==null?"":state.trim();
    }

    public String getStatedescription() {
        return statedescription==null?"":statedescription.trim();
    }

    /**
     * Setters store values as given. Normalisation happens only in the getters, and writeToParcel
     * sends the raw values, nulls included.
     */
    public void setSettlement_id(String settlement_id) {
        this.settlement_id = settlement_id;
    }

    public void setSettlement_time(String settlement_time) {
        this.settlement_time = settlement_time;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public void setPayfee(String payfee) {
        this.payfee = payfee;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatedescription(String statedescription) {
        this.statedescription = statedescription;
    }
}
