package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.CheckedUser;

import annotation.JsonName;

public class CheckedUserDetailsResponse extends BaseResponse {

    @JsonName(value = "data")
    private CheckedUser checkedUser;

    public CheckedUser getCheckedUser() {
        return checkedUser;
    }

}
