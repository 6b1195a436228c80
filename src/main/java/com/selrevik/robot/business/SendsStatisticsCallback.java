/*
 * Shows how many broadcasts remain today: on code "0" it puts the server's remark in infoView and
 * parses the remaining count into sendCountLeft.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;
import android.util.Config;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.MessageStatisticsResponse;

class SendsStatisticsCallback extends ResponseCallback<MessageStatisticsResponse> {

	final WXSendsActivity activity;

	SendsStatisticsCallback(WXSendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(MessageStatisticsResponse result) {
		activity.dismissDialog();
		String msg = "";
		if (result != null) {
			if ("0".equals(result.getCode())) {
				activity.infoView.setText(result.getRemark());
				try {
					activity.sendCountLeft = Integer.parseInt(result
							.getRemaindernum());
				} catch (NumberFormatException e) {
					if (Config.DEBUG)
						e.printStackTrace();
				}
				return;
			} else {
				msg = result.getMsg();
			}
		}
		if (TextUtils.isEmpty(msg)) {
			msg = "网络连接失败，请稍后重试";
		}
		activity.showToast(msg);
		// On failure the zero-left text is written only when infoView is empty, so a remark shown
		// earlier is kept.
		if (TextUtils.isEmpty(activity.infoView.getText().toString())) {
			activity.infoView.setText("注：你今天还能群发0条消息");
		}
	}
}
