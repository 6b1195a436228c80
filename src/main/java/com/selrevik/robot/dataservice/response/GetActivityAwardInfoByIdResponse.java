/*
 * Wraps one Award read from "data"; getData returns null when that key is absent.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Award;

public class GetActivityAwardInfoByIdResponse extends BaseResponse {
    private Award data;

    public Award getData() {
        return data;
    }

}
