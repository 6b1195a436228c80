/*
 * Handles the reply to saving the vendor list: on code "0" it sends the
 * com.selrevik.robot.broadcast_refreshactivitylist broadcast to registered receivers, shows a
 * saved toast and finishes. Failures go to showError rather than a toast, with the network text as
 * the fallback.
 */
package com.selrevik.robot.business;

import android.content.Intent;
import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.BaseResponse;

class VenderSaveCallback extends ResponseCallback<BaseResponse> {

	final VenderListActivity activity;

	VenderSaveCallback(VenderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResponse result) {
		activity.dismissDialog();
		String msg = "";
		if (result != null) {
			if ("0".equals(result.getCode())) {
				Intent intent = new Intent("com.selrevik.robot.broadcast_refreshactivitylist");

				activity.sendBroadcast(intent);
				activity.showToast("保存成功");
				activity.finish();
				return;
			} else {
				msg = result.getMsg();
			}
		}
		if (TextUtils.isEmpty(msg)) {
			msg = "网络连接失败，请稍后重试";
		}
		activity.showError(msg);
	}
}
