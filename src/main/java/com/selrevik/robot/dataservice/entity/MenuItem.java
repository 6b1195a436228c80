/*
 * Read-only id, name and isdefault strings for a Menu entry; isdefault is text, and unset values
 * read as null.
 */
package com.selrevik.robot.dataservice.entity;

public class MenuItem {

    private String id;
    private String name;
    private String isdefault;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIsdefault() {
        return isdefault;
    }
}
