/*
 * Handles the server reply to deleting a page from the detail screen. Code "0" closes the dialog,
 * sets result code 1976 and finishes the activity, so the starting screen receives 1976 in its
 * onActivityResult. Any other reply, including null, shows the server message or a fallback
 * network-failure text.
 */
package com.selrevik.robot.business.yao;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.DeletePageResponse;

class DeletePageCallback extends ResponseCallback<DeletePageResponse> {

	final YaopageDetailActivity activity;

	DeletePageCallback(YaopageDetailActivity yaopageDetailActivity) {
		activity = yaopageDetailActivity;
	}


	@Override
	public void onResponse(DeletePageResponse response) {
		String errorInfo = "";
		if (response != null) {
			if ("0".equals(response.getCode())) {
				activity.dismissDialog();
				activity.setResult(1976);
				activity.finish();
				return;
			} else {
				errorInfo = response.getMsg();
			}
		}
		
		if (TextUtils.isEmpty(errorInfo)) {
			errorInfo = "网络连接失败，请稍后重试";
		}
		activity.showToast(errorInfo);
		activity.dismissDialog();
		
	}

	
}
