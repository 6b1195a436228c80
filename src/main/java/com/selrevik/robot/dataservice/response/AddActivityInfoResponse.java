/*
 * Reads activity_id from the data map; a missing map yields "", while a map without the key yields
 * null.
 */
package com.selrevik.robot.dataservice.response;

import java.util.Map;

public class AddActivityInfoResponse extends BaseResponse {
    private Map<String, String> data;

    public String getActivity_id() {
        return data != null ? data.get("activity_id") : "";
    }
}
