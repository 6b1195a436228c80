/*
 * Carries one beacon's info and its list of Shakearound entries, both read by Gson from the
 * matching JSON keys and null when those keys are absent.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Beacon;
import com.selrevik.robot.dataservice.entity.Shakearound;

import java.util.List;

public class BeaconsDetailResponse extends BaseResponse {
    private Beacon beacon_info;
    private List<Shakearound> page_list;

    public Beacon getBeacon_info() {
        return beacon_info;
    }

    public List<Shakearound> getPage_list() {
        return page_list;
    }

}
