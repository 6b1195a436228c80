/*
 * Handles the reply to submitting new settlement settings, closing the progress dialog first in
 * every case. On code "0" it returns result 109 to the caller and finishes. Otherwise it toasts
 * the server message, or a network-failure text when the message is empty or the reply is null.
 */
package com.selrevik.robot.settle;

import android.text.TextUtils;

import com.selrevik.robot.dataservice.response.SetBalanceSettingByIdResponse;
import app.network.ResponseCallback;

class SetSettingCallback extends ResponseCallback<SetBalanceSettingByIdResponse> {
	private final VerifySettledetailActivity activity;

	SetSettingCallback(VerifySettledetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(SetBalanceSettingByIdResponse response) {
		activity.dismissDialog();
		String error = null;
		if (response != null && "0".equals(response.getCode())) {
			activity.setResult(109);
			activity.finish();
			return;
		}
		else if (response != null) {
			error = response.getMsg();
		}

		if (TextUtils.isEmpty(error)) {
			error = "网络连接失败，请稍后重试";
		}
		activity.showToast(error);
	}
}
