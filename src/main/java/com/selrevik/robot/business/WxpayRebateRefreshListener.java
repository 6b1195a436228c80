/*
 * Reloads the whole discount list on pull-to-refresh through loadDiscounts; load-more does
 * nothing, because RebateListCallback replaces the list instead of paging it.
 */
package com.selrevik.robot.business;

import com.selrevik.robot.view.XListView;

class WxpayRebateRefreshListener implements XListView.XListViewListener {

	final WxpayRebateActivity activity;

	WxpayRebateRefreshListener(WxpayRebateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadDiscounts();
	}

	@Override
	public void onLoadMore() {
	}
}
