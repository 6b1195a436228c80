/*
 * Both list callbacks are empty, so refresh and load-more gestures do nothing here.
 */
package com.selrevik.robot.business.yao;

import com.selrevik.robot.view.XListView;

class YaodeviceDetailRefreshListener implements XListView.XListViewListener {
    final YaodeviceDetailActivity activity;

    YaodeviceDetailRefreshListener(YaodeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
