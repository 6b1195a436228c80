/*
 * Holds a page of beacons with the more-page flag and the total count.
 */
package com.selrevik.robot.dataservice.response;

import android.text.TextUtils;

import com.selrevik.robot.dataservice.entity.Beacon;

import java.util.List;

public class BeaconsListResponse extends BaseResponse {

    private String total_count;
    private String has_more_page;
    private List<Beacon> beacons_list;

    public List<Beacon> getBeacons_list() {
        return beacons_list;
    }

    public String getHas_more_page() {
        return has_more_page;
    }

    /**
     * An empty or missing total becomes "0", so callers get "0" instead of null or "".
     */
    public String getTotal_count() {
        return TextUtils.isEmpty(total_count) ? "0" : total_count;
    }


}
