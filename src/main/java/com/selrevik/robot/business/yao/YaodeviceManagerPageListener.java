/*
 * Paging listener for the plain device list: it uses pageIndex and calls requestBeacons with
 * false.
 */
package com.selrevik.robot.business.yao;

import com.selrevik.robot.view.XListView;

class YaodeviceManagerPageListener implements XListView.XListViewListener {
    final YaodeviceManagerActivity activity;

    YaodeviceManagerPageListener(YaodeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1.
        activity.pageIndex = 1;
        activity.requestBeacons(false);
    }

    @Override
    public void onLoadMore() {
        // Load-more runs only while pageIndex is above 1.
        if (activity.pageIndex > 1) {
            activity.requestBeacons(false);
        }
    }
}
