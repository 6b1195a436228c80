/*
 * XListView listener whose refresh and load-more callbacks are empty, so pull gestures on a list
 * using it start no loading.
 */
package com.selrevik.robot.business.yao;

import com.selrevik.robot.view.XListView;

class NoOpListViewListener implements XListView.XListViewListener {
    final YaopageDetailActivity activity;

    NoOpListViewListener(YaopageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }
}
