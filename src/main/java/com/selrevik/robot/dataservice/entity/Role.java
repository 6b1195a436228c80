/*
 * Holds one role name string, which reads as null when unset.
 */
package com.selrevik.robot.dataservice.entity;

public class Role {

    private String role_name;

    public String getRole_name() {
        return role_name;
    }
}
