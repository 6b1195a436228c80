/*
 * Handles one page of the activity list for LotteryListFragment. On code "0" it stores the total
 * and shop counts, clears the list when page 1 was requested, appends the returned items, and
 * advances or closes paging. On failure it shows the error as a toast if items are already on
 * screen, or in the fragment's error layout if the list is empty. Both paths stop the refresh and
 * load-more animations and clear the loading flag.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;
import android.view.View;

import com.example.robot.BaseActivity;
import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.entity.ActivityDetail;
import com.selrevik.robot.dataservice.response.LotteryListResponse;

import java.util.List;

/**
 * 活动列表回调
 */
class LotteryListCallback extends ResponseCallback<LotteryListResponse> {

	final LotteryListFragment fragment;

	LotteryListCallback(LotteryListFragment lotteryListFragment) {
		fragment = lotteryListFragment;
	}

	@Override
	public void onResponse(LotteryListResponse response) {
		((BaseActivity) fragment.context).dismissDialog();
		String error = "";
		if (response != null) {
			String code = response.getCode();
			if ("0".equals(code)) {
				// Integer.parseInt throws NumberFormatException if count or shopcount is null or
				// not numeric.
				fragment.activityCount = Integer.parseInt(response.getCount());
				fragment.shopCount = Integer.parseInt(response.getShopcount());
				if (fragment.pageIndex == 1) {
					// 刷新，则需要清除老数据
					fragment.activities.clear();
				}
				List<ActivityDetail> lots = response.getActivities();
				if (lots != null && lots.size() > 0) {
					fragment.activities.addAll(lots);
				}
				// 处理是否有更多分页
				if ("false".equals(response.getHas_more_page())) {
					// 置分页值为-1，表示不能再加载更多
					fragment.pageIndex = -1;
					fragment.listView.setPullLoadEnable(false);
				} else {
					// pageIndex now names the next page to request. For example, after page 1
					// loads it becomes 2, which lets the load-more listener fire.
					fragment.pageIndex++;
					fragment.listView.setPullLoadEnable(true);
				}

				fragment.listAdapter.notifyDataSetChanged();
				fragment.listView.stopRefresh();
				fragment.listView.stopLoadMore();
				fragment.loading = false;
				// Hidden first so that a previous error disappears, then shown again with "暂无活动"
				// when the list has no items.
				fragment.errorLayout.setVisibility(View.GONE);
				if(fragment.activities.size() == 0) {
					fragment.errorLayout.setVisibility(View.VISIBLE);
					fragment.errorText.setText("暂无活动");
				}
				return;
			} else {
				error = response.getMsg();
			}
		}

		if (TextUtils.isEmpty(error)) {
			error = "网络连接失败，请稍后再试";
		}

		if (fragment.activities.size() > 0) {
			((BaseActivity) fragment.context).showToast(error);
		} else {
			fragment.errorLayout.setVisibility(View.VISIBLE);
			fragment.errorText.setText(error);
		}
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.loading = false;
	}
}
