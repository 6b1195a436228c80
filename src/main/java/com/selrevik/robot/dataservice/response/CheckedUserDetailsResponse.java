/*
 * Uses the same CheckedUser type as CheckUserAwardResponse but reads it from "data" instead of
 * "award_info".
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.CheckedUser;

import com.google.gson.annotations.SerializedName;

public class CheckedUserDetailsResponse extends BaseResponse {

    @SerializedName("data")
    private CheckedUser checkedUser;

    public CheckedUser getCheckedUser() {
        return checkedUser;
    }

}
