/*
 * Handles the reply to editing a discount the same way as adding one: close the dialog, on code
 * "0" set result 220 and finish, and otherwise toast the server message or the network-failure
 * fallback.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.MerchantDiscountInfoEditResponse;

class RebateEditCallback extends
		ResponseCallback<MerchantDiscountInfoEditResponse> {

	final WXAddRebateActivity activity;

	RebateEditCallback(WXAddRebateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(MerchantDiscountInfoEditResponse result) {
		activity.dismissDialog();
		String msg = "";
		if (result != null) {
			if ("0".equals(result.getCode())) {
				activity.setResult(220);
				activity.finish();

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
