/*
 * Paging listener for the search results: it uses searchPageIndex and calls requestBeacons with
 * true, so its paging is separate from the plain list's.
 */
package com.selrevik.robot.business.yao;

import com.selrevik.robot.view.XListView;

class YaodeviceManagerRefreshListener implements XListView.XListViewListener {
    final YaodeviceManagerActivity activity;

    YaodeviceManagerRefreshListener(YaodeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.searchPageIndex = 1;
        activity.requestBeacons(true);
    }

    @Override
    public void onLoadMore() {
        // Load-more runs only while searchPageIndex is above 1.
        if (activity.searchPageIndex > 1) {
            activity.requestBeacons(true);
        }
    }
}
