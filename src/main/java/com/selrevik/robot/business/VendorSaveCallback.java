/*
 * Handles the reply to saving the chosen shops. Success sends the refresh-activity-list broadcast
 * and closes SelectVendorActivity. Any other code, or a null response, keeps the page open and
 * shows the server message or a default network error text.
 */
package com.selrevik.robot.business;

import android.content.Intent;
import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.BaseResponse;

/**
 * 保存选择的商户回调
 */
class VendorSaveCallback extends ResponseCallback<BaseResponse> {

	final SelectVendorActivity activity;

	VendorSaveCallback(SelectVendorActivity selectVendorActivity) {
		activity = selectVendorActivity;
	}

	@Override
	public void onResponse(BaseResponse response) {
		// The progress dialog is dismissed first, so it closes on every path.
		activity.dismissDialog();
		String error = "";
		if (response != null) {
			String code = response.getCode();
			if ("0".equals(code)) {
				//成功，通知刷新活动列表并关闭页面
				Intent intent = new Intent("com.selrevik.robot.broadcast_refreshactivitylist");
				activity.sendBroadcast(intent);
				activity.finish();
				return;
			} else {
				error = response.getMsg();
			}
		}

		if (TextUtils.isEmpty(error)) {
			error = "网络连接失败，请稍后重试";
		}
		activity.showToast(error);
	}
}
