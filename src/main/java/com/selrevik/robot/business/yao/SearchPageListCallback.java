/*
 * Merges each page-list reply for the manager screen into the search results or the main page
 * list, as isSearch selects. Both lists page the same way: page 1 clears the list, each reply
 * appends its data, and the page index either advances or becomes -1 at the end, which the
 * load-more listeners check. Every path clears requesting and stops refresh and load-more on both
 * list views.
 */
package com.selrevik.robot.business.yao;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.SearchPageListResponse;

class SearchPageListCallback extends ResponseCallback<SearchPageListResponse> {

	final YaopageManagerActivity activity;
	private final boolean isSearch;

	SearchPageListCallback(YaopageManagerActivity yaopageManagerActivity,
			boolean isSearch) {
		activity = yaopageManagerActivity;
		this.isSearch = isSearch;
	}

	@Override
	public void onResponse(SearchPageListResponse response) {
		activity.dismissDialog();
		String errorInfo = "";
		if (response != null) {
			// The server message is kept even on success, so an empty list shows it through
			// showNoData.
			errorInfo = response.getMsg();
			if ("0".equals(response.getCode())) {
				
				if(isSearch) {
					// Uses the saved searchContent when it is set, otherwise the text still in the
					// search box, then the page_count total.
					activity.searchDescView.setText("搜索条件："+(TextUtils.isEmpty(activity.searchContent)?activity.searchInput.getText():activity.searchContent)+",共查询到"+response.getPage_count()+"个页面");
					if (activity.searchPageIndex == 1) {
						activity.searchResults.clear();
					}
					if(response.getData() != null && response.getData().size() > 0) {
						activity.searchResults.addAll(response.getData());
					}
					
					// Example: a page-1 reply with has_more_page "true" sets the index to 2, so
					// onLoadMore, which needs an index above 1, may fetch page 2. A last page sets
					// -1, and load-more is then ignored.
					if("true".equals(response.getHas_more_page())) {
						activity.searchPageIndex++;
						activity.searchListView.setPullLoadEnable(true);
					} else {
						activity.searchPageIndex = -1;
						activity.searchListView.setPullLoadEnable(false);
					}
					activity.searchAdapter.notifyDataSetChanged();
					
					if(activity.searchResults.size() == 0) {
						activity.showNoData(errorInfo);
					}
				} else {
					if (activity.pageIndex == 1) {
						activity.pageList.clear();
					}
					if(response.getData() != null && response.getData().size() > 0) {
						activity.pageList.addAll(response.getData());
					}
					
					if("true".equals(response.getHas_more_page())) {
						activity.pageIndex++;
						activity.pageListView.setPullLoadEnable(true);
					} else {
						activity.pageIndex = -1;
						activity.pageListView.setPullLoadEnable(false);
					}
					activity.listAdapter.notifyDataSetChanged();
					
					if(activity.pageList.size() == 0) {
						activity.showNoData(errorInfo);
					}
					activity.updateTitle(response.getPage_count());
				}
				
				activity.requesting = false;
				activity.searchListView.stopRefresh();
				activity.searchListView.stopLoadMore();
				activity.pageListView.stopRefresh();
				activity.pageListView.stopLoadMore();
				return;
			}
		}
		
		if (TextUtils.isEmpty(errorInfo)) {
			errorInfo = "网络连接失败，请稍后重试";
		}
		activity.showToast(errorInfo);
		activity.requesting = false;
		activity.searchListView.stopRefresh();
		activity.searchListView.stopLoadMore();
		activity.pageListView.stopRefresh();
		activity.pageListView.stopLoadMore();
	}

}
