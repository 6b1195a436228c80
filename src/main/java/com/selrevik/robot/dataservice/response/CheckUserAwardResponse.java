/*
 * Reads the JSON "award_info" object into a CheckedUser; the getter returns null when that key is
 * missing.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.CheckedUser;

import com.google.gson.annotations.SerializedName;

public class CheckUserAwardResponse extends BaseResponse {

    @SerializedName("award_info")
    private CheckedUser checkedUser;

    public CheckedUser getCheckedUser() {
        return checkedUser;
    }

}
