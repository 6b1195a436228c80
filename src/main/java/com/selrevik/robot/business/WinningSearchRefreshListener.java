/*
 * Drives paging of the winner search results: refresh searches from page 1, and load-more searches
 * again only while pageIndex is above 1, since -1 marks the last page.
 */
package com.selrevik.robot.business;

import com.selrevik.robot.view.XListView;

class WinningSearchRefreshListener implements XListView.XListViewListener {

	final WinningListSearchActivity activity;

	WinningSearchRefreshListener(WinningListSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 1;
		activity.search();
	}

	@Override
	public void onLoadMore() {
		if (activity.pageIndex > 1) {
			activity.search();
		}
	}
}
