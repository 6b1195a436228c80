/*
 * Pull listener for the main page list: refresh resets pageIndex to 1 and requests with isSearch
 * false; load-more runs only when pageIndex is above 1.
 */
package com.selrevik.robot.business.yao;

import com.selrevik.robot.view.XListView;

class YaopageManagerRefreshListener implements XListView.XListViewListener {

	final YaopageManagerActivity activity;

	YaopageManagerRefreshListener(YaopageManagerActivity yaopageManagerActivity) {
		activity = yaopageManagerActivity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 1;
		activity.requestPages(false);
	}

	@Override
	public void onLoadMore() {
		if (activity.pageIndex > 1) {
			activity.requestPages(false);
		}
	}
}
