/*
 * Read-only text and send time, both strings; unset fields read as null.
 */
package com.selrevik.robot.dataservice.entity;

public class Message {

    private String txt;
    private String send_time;

    public String getTxt() {
        return txt;
    }

    public String getSend_time() {
        return send_time;
    }
}
