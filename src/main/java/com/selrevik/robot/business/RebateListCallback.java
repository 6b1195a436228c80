/*
 * Reloads the discount list: it stops the pull-to-refresh spinner, and on code "0" it clears the
 * shared discounts list, adds whatever arrived and refreshes the adapter. Failures keep the old
 * rows and toast the server or network message.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.MerchantDiscountInfoListResponse;

class RebateListCallback extends
		ResponseCallback<MerchantDiscountInfoListResponse> {

	final WxpayRebateActivity activity;

	RebateListCallback(WxpayRebateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(MerchantDiscountInfoListResponse result) {
		activity.rebateList.stopRefresh();

		String msg = "";
		if (result != null) {
			if ("0".equals(result.getCode())) {
				// Clearing before the size check means an empty or missing list from the server
				// empties the screen, unlike the history list, which keeps its old rows.
				activity.discounts.clear();
				if (result.getDiscounts() != null
						&& result.getDiscounts().size() > 0) {
					activity.discounts.addAll(result.getDiscounts());
				}
				activity.rebateAdapter.notifyDataSetChanged();
				return;
			} else {
				msg = result.getMsg();
			}
		}
		if (TextUtils.isEmpty(msg)) {
			msg = "网络连接失败，请稍后再试";
		}
		activity.showToast(msg);
	}
}
