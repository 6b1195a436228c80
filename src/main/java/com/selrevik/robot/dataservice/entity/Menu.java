/*
 * Pairs a menutype string with its MenuItem list; getList hands back the stored list itself.
 */
package com.selrevik.robot.dataservice.entity;

import java.util.List;

public class Menu {

    private String menutype;
    private List<MenuItem> list;

    public String getMenutype() {
        return menutype;
    }

    public List<MenuItem> getList() {
        return list;
    }
}
