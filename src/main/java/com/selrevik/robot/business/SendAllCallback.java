/*
 * Handles the reply to a broadcast send: the dialog closes, code "0" shows a sent toast and closes
 * the screen, and other codes or a null reply toast the server message or the network-failure
 * fallback.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.SendAllMessageResponse;

class SendAllCallback extends ResponseCallback<SendAllMessageResponse> {

	final WXSendsActivity activity;

	SendAllCallback(WXSendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(SendAllMessageResponse result) {
		activity.dismissDialog();
		String msg = "";
		if (result != null) {
			if ("0".equals(result.getCode())) {
				activity.showToast("发送成功");
				activity.finish();
				return;
			} else {
				msg = result.getMsg();
			}
		}
		if (TextUtils.isEmpty(msg)) {
			msg = "网络连接失败，请稍后重试";
		}
		activity.showToast(msg);
	}
}
