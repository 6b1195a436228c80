/*
 * Holds a page of checked users from "data" together with the more-page flag.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.CheckedUser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckedUserListResponse extends BaseResponse {

    private String has_more_page;
    @SerializedName("data")
    private List<CheckedUser> checkedUsers;

    public String getHas_more_page() {
        return has_more_page;
    }

    public List<CheckedUser> getCheckedUsers() {
        return checkedUsers;
    }

    /**
     * Reports no data when the list is null or has zero entries. Otherwise it defers to
     * BaseResponse, which returns false, so a list of three users gives false.
     */
    @Override
    public boolean isNoData() {
        return checkedUsers == null || 0 == checkedUsers.size() ? true : super.isNoData();
    }


}
