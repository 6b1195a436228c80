/*
 * Applies one page of winners to WinningListFragment: it clears the loading flag and dialog, stops
 * both list animations, merges the page into luckyMen and then advances or ends paging. Errors
 * fill the error layout when no winners are shown yet, and otherwise appear as a toast so the
 * existing rows stay.
 */
package com.selrevik.robot.business;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.example.robot.BaseActivity;
import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.LotteryLuckymanResponse;

class LotteryLuckymanCallback extends ResponseCallback<LotteryLuckymanResponse> {

	final WinningListFragment fragment;

	LotteryLuckymanCallback(WinningListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(LotteryLuckymanResponse result) {
		fragment.isLoading = false;
		((BaseActivity) fragment.context).dismissDialog();

		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();

		String msg = "";
		if (result != null) {
			if ("0".equals(result.getCode())) {
				// On code "0" the total count is posted to the fragment's handler as what=1 under
				// the key "count", before the list itself is updated.
				Message message = new Message();
				message.what = 1;
				message.getData().putString("count", result.getCount());
				fragment.handler.sendMessage(message);
			} else {
				msg = result.getMsg();
				if (TextUtils.isEmpty(msg)) {
					msg = "获取中奖用户失败";
				}
				if (fragment.luckyMen.size() == 0) {
					fragment.errorLayout.setVisibility(View.VISIBLE);
					fragment.errorText.setText(msg);
				} else {
					((BaseActivity) fragment.context).showToast(msg);
				}
				return;
			}

			// Page 1 means a fresh load, so old rows are dropped; later pages append.
			if (fragment.pageIndex == 1) {
				fragment.luckyMen.clear();
			}
			if (result.getLuckyMen() != null && result.getLuckyMen().size() > 0) {
				fragment.luckyMen.addAll(result.getLuckyMen());
			}

			// pageIndex -1 marks the end: WinningListRefreshListener.onLoadMore only loads when
			// pageIndex is above 1. For example, after page 1 with more pages it becomes 2 and
			// loading continues.
			if ("true".equals(result.getHas_more_page())) {
				fragment.pageIndex++;
				fragment.listView.setPullLoadEnable(true);
			} else {
				fragment.pageIndex = -1;
				fragment.listView.setPullLoadEnable(false);
			}
		} else {
			msg = "获取中奖用户失败";
			if (fragment.luckyMen.size() == 0) {
				fragment.errorLayout.setVisibility(View.VISIBLE);
				fragment.errorText.setText(msg);
			} else {
				((BaseActivity) fragment.context).showToast(msg);
			}
			return;
		}
		fragment.adapter.notifyDataSetChanged();
		// The error layout is hidden first and shown again with the no-data text only if the list
		// is still empty.
		fragment.errorLayout.setVisibility(View.GONE);
		if (fragment.luckyMen.size() == 0) {
			fragment.errorLayout.setVisibility(View.VISIBLE);
			fragment.errorText.setText("暂无数据");
		}
	}
}
