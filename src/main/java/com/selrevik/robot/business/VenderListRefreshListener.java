/*
 * Load-more handler for the vendor list; pulling to refresh does nothing. When pageIndex is above
 * 1, it loads the next page of shop states in select mode, or of the shop list otherwise.
 */
package com.selrevik.robot.business;

import com.selrevik.robot.view.XListView;

/**
 * X刷新监听
 */
class VenderListRefreshListener implements XListView.XListViewListener {

	final VenderListActivity activity;

	VenderListRefreshListener(VenderListActivity venderListActivity) {
		activity = venderListActivity;
	}

	@Override
	public void onRefresh() {
		//不处理
	}

	@Override
	public void onLoadMore() {
		if (activity.pageIndex > 1) {
			if (activity.isSelectMode) {
				activity.loadShopState();
			} else {
				activity.loadShopList();
			}
		}
	}
}
