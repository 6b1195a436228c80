/*
 * Reads award_id from the data map, giving "" when the map is absent but null when only the key is
 * missing.
 */
package com.selrevik.robot.dataservice.response;

import java.util.Map;

public class AddActivityAwardInfoResponse extends BaseResponse {
    private Map<String, String> data;

    public String getAward_Id() {
        return data != null ? data.get("award_id") : "";
    }

}
