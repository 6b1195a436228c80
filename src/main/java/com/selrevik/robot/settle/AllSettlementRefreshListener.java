/*
 * Connects pull gestures to AllSettlementActivity. Refresh resets pageIndex to 1 and reloads
 * settlements, while load-more reloads at the current pageIndex only when it is above 1.
 */
package com.selrevik.robot.settle;

import com.selrevik.robot.view.XListView;

class AllSettlementRefreshListener implements XListView.XListViewListener {
	private final AllSettlementActivity activity;

	AllSettlementRefreshListener(AllSettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 1;
		activity.loadSettlements();
	}

	@Override
	public void onLoadMore() {
		if (activity.pageIndex > 1) {
			activity.loadSettlements();
		}
	}
}
