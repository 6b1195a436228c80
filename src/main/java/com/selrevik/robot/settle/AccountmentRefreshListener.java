/*
 * Connects pull gestures to AccountmentActivity. Refresh restarts at page 1 by reloading the
 * balance detail. Load-more fetches the next detail page only when pageIndex is above 1, so the -1
 * end marker stops it.
 */
package com.selrevik.robot.settle;

import com.selrevik.robot.view.XListView;

class AccountmentRefreshListener implements XListView.XListViewListener {
	private final AccountmentActivity activity;

	AccountmentRefreshListener(AccountmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 1;
		activity.loadBalanceDetail();
	}

	@Override
	public void onLoadMore() {
		if (activity.pageIndex > 1) {
			activity.loadDetailList(activity.balanceId);
		}
	}
}
