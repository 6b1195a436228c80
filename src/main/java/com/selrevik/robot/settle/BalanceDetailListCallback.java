/*
 * Applies one page of balance-detail rows to AccountmentActivity's list and moves its paging state
 * forward. A null reply or one whose code is not "0" only ends the pull animations, leaving the
 * rows and pageIndex as they were.
 */
package com.selrevik.robot.settle;

import android.text.TextUtils;

import com.selrevik.robot.dataservice.response.BalanceDetailListResponse;
import app.network.ResponseCallback;

class BalanceDetailListCallback extends
		ResponseCallback<BalanceDetailListResponse> {
	private final AccountmentActivity activity;

	BalanceDetailListCallback(AccountmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BalanceDetailListResponse response) {
		// Both pull animations are ended first, so they stop on success and on failure alike.
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();

		String error = "";
		if (response != null && "0".equals(response.getCode())) {
			// Page 1 replaces the shown rows, and later pages are appended to them.
			if (activity.pageIndex == 1) {
				activity.details.clear();
			}
			if (response.getData() != null) {
				activity.details.addAll(response.getData());
			}
			activity.adapter.notifyDataSetChanged();
			// On the last page, pageIndex becomes -1 and load-more is turned off, which the
			// refresh listener's pageIndex > 1 check also respects. Otherwise the index moves on,
			// for example from 2 to 3.
			if ("false".equals(response.getHas_more_page())) {
				activity.pageIndex = -1;
				activity.listView.setPullLoadEnable(false);
			}
			else {
				activity.pageIndex++;
				activity.listView.setPullLoadEnable(true);
			}
			return;
		}
		else if (response != null) {
			error = response.getMsg();
		}

		if (TextUtils.isEmpty(error)) {
		}
	}
}
