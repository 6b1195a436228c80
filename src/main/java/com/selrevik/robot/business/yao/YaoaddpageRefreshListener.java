/*
 * Pull-to-refresh and load-more handler for YaoaddpageActivity's page list.
 */
package com.selrevik.robot.business.yao;

import com.selrevik.robot.view.XListView;

class YaoaddpageRefreshListener implements XListView.XListViewListener {
    final YaoaddpageActivity activity;

    YaoaddpageRefreshListener(YaoaddpageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.requestPages();
    }

    @Override
    public void onLoadMore() {
        // Load-more requests only when pageIndex is above 1, so a first page or a -1 end marker
        // blocks it.
        if (activity.pageIndex > 1) {
            activity.requestPages();
        }
    }
}
