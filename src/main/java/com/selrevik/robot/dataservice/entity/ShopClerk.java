/*
 * Carries one shop clerk's profile and counters as strings, and moves them between Android
 * components through Parcel. Six values exist twice, as a camel-style field and an underscore
 * field. Their getters prefer the camel field, trimmed, then fall back to the underscore field as
 * stored, then to "". The Parcel constructor and writeToParcel handle all nineteen fields in one
 * fixed sequence, so CREATOR rebuilds an object that matches the written one field by field.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopClerk implements Parcelable {

    /**
     * The camel-style fields are checked first by the six paired getters below.
     */
    private String logourl;
    private String clerkname;
    private String rolename;
    private String loginmobile;
    private String clerkid;
    private String shopid;

    /**
     * The first six are the underscore twins, read only when the matching camel field is null; the
     * rest have a single source each.
     */
    private String logo_url;
    private String clerk_name;
    private String role_name;
    private String login_mobile;
    private String clerk_id;
    private String shop_id;
    private String shop_name;
    private String login_id;
    private String login_password;
    private String shop_addr;
    private String cashier_type;
    private String order_count;
    private String consume_amount;

    public ShopClerk() {
    }

    /**
     * Reads in exactly the sequence writeToParcel writes, which differs from declaration order
     * (login_password comes after cashier_type). Changing one method without the other shifts
     * every later value into the wrong field.
     */
    public ShopClerk(Parcel in) {
        logourl = in.readString();
        logo_url = in.readString();
        clerkname = in.readString();
        clerk_name = in.readString();
        rolename = in.readString();
        role_name = in.readString();
        loginmobile = in.readString();
        login_mobile = in.readString();
        clerkid = in.readString();
        clerk_id = in.readString();
        shopid = in.readString();
        shop_id = in.readString();
        shop_name = in.readString();
        login_id = in.readString();
        shop_addr = in.readString();
        cashier_type = in.readString();
        login_password = in.readString();
        order_count = in.readString();
        consume_amount = in.readString();

    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ShopClerk> CREATOR
            = new Parcelable.Creator<ShopClerk>() {
        public ShopClerk createFromParcel(Parcel in) {
            return new ShopClerk(in);
        }

        public ShopClerk[] newArray(int size) {
            return new ShopClerk[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each pair is written camel field first, then its underscore twin, the order the Parcel
        // constructor expects.
        out.writeString(logourl);
        out.writeString(logo_url);
        out.writeString(clerkname);
        out.writeString(clerk_name);
        out.writeString(rolename);
        out.writeString(role_name);
        out.writeString(loginmobile);
        out.writeString(login_mobile);
        out.writeString(clerkid);
        out.writeString(clerk_id);
        out.writeString(shopid);
        out.writeString(shop_id);
        out.writeString(shop_name);
        out.writeString(login_id);
        out.writeString(shop_addr);
        out.writeString(cashier_type);
        out.writeString(login_password);
        out.writeString(order_count);
        out.writeString(consume_amount);
    }

    public String getLogourl() {
        // Only the preferred field is trimmed. With logourl " a.png " the result is "a.png". With
        // logourl null and logo_url " b.png " the result is " b.png " unchanged. With both null
        // the result is "".
        return logourl == null ? (logo_url==null?"":logo_url) : logourl.trim();
    }

    public String getClerkname() {
        return clerkname == null ? (clerk_name == null ? "" : clerk_name) : clerkname.trim();
    }

    public String getRolename() {
        return rolename == null ? (role_name == null ? "" : role_name) : rolename.trim();
    }

    public String getLoginmobile() {
        return loginmobile == null ? (login_mobile == null ? "" : login_mobile) : loginmobile.trim();
    }

    public String getClerkid() {
        return clerkid == null ? (clerk_id == null ? "" : clerk_id) : clerkid.trim();
    }

    public String getShopid() {
        return shopid == null ? (shop_id == null ? "" : shop_id) : shopid.trim();
    }

    /**
     * There is no fallback here: null becomes "" and anything else is trimmed.
     */
    public String getShop_name() {
        return shop_name == null ? "" :shop_name.trim();
    }

    public String getLogin_id() {
        return login_id == null ? "" : login_id.trim();
    }

    public String getShop_addr() {
        return shop_addr == null ? "" : shop_addr.trim();
    }

    public String getCashier_type() {
        // Null defaults to "0" rather than "", unlike the other single-source getters.
        return cashier_type == null ? "0" : cashier_type.trim();
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setClerkname(String clerkname) {
        this.clerkname = clerkname;
    }

    /**
     * Only some underscore twins have setters; logo_url and role_name have none, so within this
     * class only the Parcel constructor assigns them.
     */
    public void setClerk_name(String clerk_name) {
        this.clerk_name = clerk_name;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setLoginmobile(String loginmobile) {
        this.loginmobile = loginmobile;
    }

    public void setLogin_mobile(String login_mobile) {
        this.login_mobile = login_mobile;
    }

    public void setClerkid(String clerkid) {
        this.clerkid = clerkid;
    }

    public void setClerk_id(String clerk_id) {
        this.clerk_id = clerk_id;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public void setShop_addr(String shop_addr) {
        this.shop_addr = shop_addr;
    }

    public void setCashier_type(String cashier_type) {
        this.cashier_type = cashier_type;
    }

    public String getLogin_password() {
        // The value is returned as stored, with no trim or null default, so this getter can return
        // null.
        return login_password ;
    }

    public void setLogin_password(String login_password) {
        this.login_password = login_password;
    }

    public String getOrder_count() {
        // Null becomes "0", and other values are returned untrimmed; consume_amount below works
        // the same way. Neither field has a setter, so within this class only the Parcel
        // constructor assigns them.
        return order_count==null?"0":order_count;
    }

    public String getConsume_amount() {
        return consume_amount==null?"0":consume_amount;
    }
}
