/*
 * Applies one page of winner search results to WinningListSearchActivity, paging the same way as
 * the winners fragment. It resets the loading state, starts fresh on page 1 or appends later
 * pages, and sets pageIndex to the next page or to -1 at the end.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.ShowPicSearchResponse;

class ShowPicSearchCallback extends ResponseCallback<ShowPicSearchResponse> {

	final WinningListSearchActivity activity;

	ShowPicSearchCallback(WinningListSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ShowPicSearchResponse result) {
		activity.dismissDialog();
		activity.loading = false;

		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();

		String msg = "";
		if (result != null) {
			if ("0".equals(result.getCode())) {
				// The content view is shown on any successful reply, before the rows are merged.
				activity.showContent();
				if (activity.pageIndex == 1) {
					activity.results.clear();
				}
				if (result.getLuckyMen() != null
						&& result.getLuckyMen().size() > 0) {
					activity.results.addAll(result.getLuckyMen());
				}
			} else {
				msg = result.getMsg();
				if (TextUtils.isEmpty(msg)) {
					msg = "获取中奖用户失败";
				}
				// With no rows yet, resetLoadable runs and an error view replaces the list; with
				// rows already on screen, only a toast appears and the rows stay.
				if (activity.results.size() == 0) {
					activity.resetLoadable();
					activity.showError(msg);
				} else {
					activity.showToast(msg);
				}
				return;
			}

			if ("true".equals(result.getHas_more_page())) {
				activity.pageIndex++;
				activity.listView.setPullLoadEnable(true);
			} else {
				activity.pageIndex = -1;
				activity.listView.setPullLoadEnable(false);
			}
		} else {
			msg = "获取中奖用户失败";
			if (activity.results.size() == 0) {
				activity.resetLoadable();
				activity.showError(msg);
			} else {
				activity.showToast(msg);
			}
			return;
		}
		activity.adapter.notifyDataSetChanged();
		// An empty list after a successful reply calls resetLoadable and shows the no-data view
		// with an empty message.
		if (activity.results.size() == 0) {
			activity.resetLoadable();
			activity.showNoData("");
		}
	}
}
