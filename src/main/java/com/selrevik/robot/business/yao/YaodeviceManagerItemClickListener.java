/*
 * Opens YaodeviceDetailActivity for the tapped beacon of YaodeviceManagerActivity's list, passing
 * the Beacon as the "info" extra.
 */
package com.selrevik.robot.business.yao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class YaodeviceManagerItemClickListener implements AdapterView.OnItemClickListener {
    final YaodeviceManagerActivity activity;

    YaodeviceManagerItemClickListener(YaodeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Header rows shift positions; a negative index means a header was tapped.
        if (position - activity.deviceListView.getHeaderViewsCount() < 0) {
            return;
        }

        // Only indexes inside beacons open the detail screen; footer taps are ignored.
        if (position - activity.deviceListView.getHeaderViewsCount() < activity.beacons
                .size()) {
            Intent intent = new Intent(activity,
                    YaodeviceDetailActivity.class);
            intent.putExtra("info", activity.beacons
                    .get(position
                            - activity.deviceListView.getHeaderViewsCount()));
            activity.startActivity(intent);
        }
    }
}
