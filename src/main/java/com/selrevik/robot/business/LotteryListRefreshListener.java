/*
 * Drives paging for the lottery list. Pull-to-refresh restarts from page 1. Load-more requests the
 * next page only when pageIndex is above 1, so both -1 (no more pages) and 1 block it.
 */
package com.selrevik.robot.business;

import com.selrevik.robot.view.XListView;

/**
 * 列表刷新与加载更多
 */
class LotteryListRefreshListener implements XListView.XListViewListener {

	final LotteryListFragment fragment;

	LotteryListRefreshListener(LotteryListFragment lotteryListFragment) {
		fragment = lotteryListFragment;
	}

	@Override
	public void onRefresh() {
		fragment.pageIndex = 1;
		fragment.requestList();
	}

	@Override
	public void onLoadMore() {
		if (fragment.pageIndex > 1) {
			fragment.requestList();
		}
	}
}
