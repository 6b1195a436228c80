/*
 * Pull listener for the search results list: refresh resets searchPageIndex to 1 and requests with
 * isSearch true; load-more runs only when searchPageIndex is above 1.
 */
package com.selrevik.robot.business.yao;

import com.selrevik.robot.view.XListView;

class YaopageManagerLoadListener implements XListView.XListViewListener {

	final YaopageManagerActivity activity;

	YaopageManagerLoadListener(YaopageManagerActivity yaopageManagerActivity) {
		activity = yaopageManagerActivity;
	}

	@Override
	public void onRefresh() {
		activity.searchPageIndex = 1;
		activity.requestPages(true);
	}

	@Override
	public void onLoadMore() {
		if (activity.searchPageIndex > 1) {
			activity.requestPages(true);
		}
	}
}
