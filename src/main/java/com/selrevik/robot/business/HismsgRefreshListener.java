/*
 * Sends a pull-to-refresh on the message history list to loadMessages; load-more does nothing.
 */
package com.selrevik.robot.business;

import com.selrevik.robot.view.XListView;

class HismsgRefreshListener implements XListView.XListViewListener {

	final WXHismsgActivity activity;

	HismsgRefreshListener(WXHismsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadMessages();
	}

	@Override
	public void onLoadMore() {
	}
}
