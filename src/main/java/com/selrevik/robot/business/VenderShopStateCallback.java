/*
 * Handles one page of shops with their binding state for VenderListActivity. It clears the shops
 * on page 1 and marks each returned shop whose is_bind is "1" as selected before appending it. It
 * then recounts the selection and updates paging: pageIndex becomes -1 and load-more is disabled
 * when has_more_page is "false". Errors go to showError with the server message or a default text.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.entity.Shop;
import com.selrevik.robot.dataservice.response.ActivityShopStateAllResponse;

import java.util.List;

/**
 * 获取所有商户
 */
class VenderShopStateCallback extends
		ResponseCallback<ActivityShopStateAllResponse> {

	final VenderListActivity activity;

	VenderShopStateCallback(VenderListActivity venderListActivity) {
		activity = venderListActivity;
	}

	@Override
	public void onResponse(ActivityShopStateAllResponse response) {
		String error = "";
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
					List<Shop> shops = response.getShops();
					for(int i = 0; i < shops.size(); i++) {
						Shop shop = shops.get(i);
						// This only ever sets select to true; shops with any other is_bind keep
						// the select value they arrived with.
						if("1".equals(shop.getIs_bind())) {
							shop.setSelect(true);
						}
					}
					
					activity.shops.addAll(shops);
				}
				// Runs even when the page brings no shops, so the count still matches the list
				// after a page-1 clear.
				activity.updateSelectedCount();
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
