/*
 * Reads boost_id from the data map, giving "" only when the map itself is absent.
 */
package com.selrevik.robot.dataservice.response;

import java.util.Map;

public class AddPageResponse extends BaseResponse {
    private Map<String, String> data;

    public String getBoost_id() {
        return data != null ? data.get("boost_id") : "";
    }

}
