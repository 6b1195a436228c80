/*
 * Fills the message history list: it closes the dialog and stops pull-to-refresh, replaces the
 * shared messages list on success, and otherwise toasts the server message or a network-failure
 * text.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.MessageListByIdResponse;

class HismsgListCallback extends ResponseCallback<MessageListByIdResponse> {

	final WXHismsgActivity activity;

	HismsgListCallback(WXHismsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(MessageListByIdResponse result) {
		activity.dismissDialog();
		activity.listView.stopRefresh();

		String msg = "";
		if (result != null) {
			if ("0".equals(result.getCode())) {
				MessageListByIdResponse.MessageListByIdData data = result.getData();

				// A missing or empty list leaves the previous messages on screen, because clear()
				// only runs when new items arrived.
				if (data != null && data.getMsglist() != null
						&& data.getMsglist().size() > 0) {
					activity.messages.clear();
					activity.messages.addAll(data.getMsglist());
					activity.adapter.notifyDataSetChanged();
				}
				return;
			} else {
				msg = result.getMsg();
			}
		}
		// A null reply leaves msg empty, so it falls through to the default text.
		if (TextUtils.isEmpty(msg)) {
			msg = "网络连接失败，请稍后重试";
		}
		activity.showToast(msg);
	}
}
