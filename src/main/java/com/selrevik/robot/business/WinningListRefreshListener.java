/*
 * Drives paging of the winners list: refresh restarts at page 1, and load-more fetches only when
 * pageIndex is above 1.
 */
package com.selrevik.robot.business;

import com.selrevik.robot.view.XListView;

class WinningListRefreshListener implements XListView.XListViewListener {

	final WinningListFragment fragment;

	WinningListRefreshListener(WinningListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.pageIndex = 1;
		fragment.loadLuckyMen();
	}

	@Override
	public void onLoadMore() {
		// After the last page pageIndex is -1, so further load-more events do nothing.
		if (fragment.pageIndex > 1) {
			fragment.loadLuckyMen();
		}
	}
}
