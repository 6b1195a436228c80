/*
 * Finishes a discount deletion: on code "0" it removes the row's Discount from the shared
 * discounts list and refreshes the adapter; otherwise it toasts the server or network message.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.entity.Discount;
import com.selrevik.robot.dataservice.response.MerchantDiscountInfoDeleteResponse;

class RebateDeleteCallback extends
		ResponseCallback<MerchantDiscountInfoDeleteResponse> {

	final WxpayRebateActivity activity;
	private final Discount discount;

	RebateDeleteCallback(WxpayRebateActivity activity, Discount discount) {
		this.activity = activity;
		this.discount = discount;
	}

	@Override
	public void onResponse(MerchantDiscountInfoDeleteResponse result) {
		String msg = "";
		if (result != null) {
			if ("0".equals(result.getCode())) {
				// List.remove matches by equals, so the bound discount must still be in the list;
				// if it is not, nothing is removed, but the adapter still refreshes.
				activity.discounts.remove(discount);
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
