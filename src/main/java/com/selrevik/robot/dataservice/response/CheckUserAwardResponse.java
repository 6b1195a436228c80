package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.CheckedUser;

import annotation.JsonName;

public class CheckUserAwardResponse extends BaseResponse {

    @JsonName(value = "award_info")
    private CheckedUser checkedUser;

    public CheckedUser getCheckedUser() {
        return checkedUser;
    }

}
