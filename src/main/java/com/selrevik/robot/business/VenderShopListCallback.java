/*
 * Handles one page of the shop list for VenderListActivity. On code "0" it clears the shops when
 * page 1 was requested and appends the returned shops. It then sets pageIndex to -1 and disables
 * load-more when has_more_page is "false", or moves to the next page otherwise. Failures go to the
 * activity's showError with the server message or a default text.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.ActivityShopListResponse;

/**
 * 获取维护的商户
 */
class VenderShopListCallback extends
		ResponseCallback<ActivityShopListResponse> {

	final VenderListActivity activity;

	VenderShopListCallback(VenderListActivity venderListActivity) {
		activity = venderListActivity;
	}

	@Override
	public void onResponse(ActivityShopListResponse response) {
		String error = "";
		// Both indicators are stopped before the response is checked, so they end on success, on
		// failure and on a null response alike.
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
		if (response != null) {
			String code = response.getCode();
			if ("0".equals(code)) {
				// 加载数据
				if (activity.pageIndex == 1) {
					activity.shops.clear();
				}

				if (response.getShops() != null
						&& response.getShops().size() > 0) {
					activity.shops.addAll(response.getShops());
				}

				// 处理分页
				if ("false".equals(response.getHas_more_page())) {
					// 置分页值为-1，表示不能再加载更多
					activity.pageIndex = -1;
					activity.listView.setPullLoadEnable(false);
				} else {
					activity.pageIndex++;
					activity.listView.setPullLoadEnable(true);
				}

				activity.adapter.notifyDataSetChanged();
				return;
			} else {
				error = response.getMsg();
			}
		}

		if (TextUtils.isEmpty(error)) {
			error = "网络连接失败，请稍后重试";
		}
		activity.showError(error);
	}
}
