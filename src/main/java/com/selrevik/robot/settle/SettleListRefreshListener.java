/*
 * Drives paging for SettleListActivity's XListView. Pull-to-refresh restarts at page 1, and
 * load-more fetches the next page only while pageIndex is above 1.
 */
package com.selrevik.robot.settle;

import com.selrevik.robot.view.XListView;

class SettleListRefreshListener implements XListView.XListViewListener {

    final SettleListActivity activity;

    SettleListRefreshListener(SettleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.pageIndex = 1;
        this.activity.loadDetails();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is -1 after the last page and 1 before the first result arrives, so load-more
        // is ignored in both cases.
        if (this.activity.pageIndex > 1) {
            this.activity.loadDetails();
        }
    }
}
