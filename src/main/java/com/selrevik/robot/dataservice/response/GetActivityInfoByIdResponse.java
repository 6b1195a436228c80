/*
 * Holds a single ActivityDetail from "data", the same type that the paged activity list uses.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.ActivityDetail;

public class GetActivityInfoByIdResponse extends BaseResponse {

    private ActivityDetail data;

    public ActivityDetail getData() {
        return data;
    }

}
