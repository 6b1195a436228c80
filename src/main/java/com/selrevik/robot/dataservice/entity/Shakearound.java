/*
 * Holds eight strings about a page plus a selection flag, and passes the strings through Parcel.
 * writeToParcel and the Parcel constructor share one fixed order. isSelect is never written or
 * read, so every copy rebuilt from a Parcel starts unselected. String getters trim and turn null
 * into "", except getPage_id.
 */
package com.selrevik.robot.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Shakearound implements Parcelable {
    private String boost_id;
    private String title;
    private String description;
    private String comment;
    private String icon_url;
    private String page_url;
    private String jump_type;//跳转方式
    private String page_id;
    /**
     * Kept only in memory; the false initializer is what a Parcel-created copy gets.
     */
    private boolean isSelect=false;
    /**
     * Android finds the factory through this exact public static final field name.
     */
    public static final Creator<Shakearound> CREATOR = new ShakearoundCreator();

    public Shakearound() {
    }

    /**
     * Reads the eight strings in the order writeToParcel wrote them, with page_id last. Changing
     * one side without the other shifts later values into the wrong fields.
     */
    public Shakearound (Parcel p) {
        boost_id = p.readString();
        title = p.readString();
        description = p.readString();
        comment = p.readString();
        icon_url = p.readString();
        page_url = p.readString();
        jump_type = p.readString();
        page_id = p.readString();
    }
    @Override
    public int describeContents() {
        // Returns 0 because only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(boost_id);
        out.writeString(title);
        out.writeString(description);
        out.writeString(comment);
        out.writeString(icon_url);
        out.writeString(page_url);
        out.writeString(jump_type);
        out.writeString(page_id);
    }

    /**
     * Null becomes "" and padding is trimmed; setters store values unchanged.
     */
    public String getBoost_id() {
        return boost_id==null?"":boost_id.trim();
    }

    public String getTitle() {
        return title==null?"":title.trim();
    }

    public String getDescription() {
        return description==null?"":description.trim();
    }

    public String getComment() {
        return comment==null?"":comment.trim();
    }

    public String getIcon_url() {
        return icon_url==null?"":icon_url.trim();
    }

    public String getPage_url() {
        return page_url==null?"":page_url.trim();
    }

    public String getJump_type() {
        return jump_type==null?"":jump_type.trim();
    }

    public void setBoost_id(String boost_id) {
        this.boost_id = boost_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    /**
     * Returns the raw field, which can be null or padded, unlike the other string getters.
     */
    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
