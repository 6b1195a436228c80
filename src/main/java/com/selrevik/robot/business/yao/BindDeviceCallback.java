/*
 * Handles the server reply to a bind or unbind request from the page detail screen. Code "0"
 * reloads the page detail and shows a toast chosen by actionType. Any other reply, including null,
 * shows the server message or a fallback network-failure text and dismisses the dialog.
 */
package com.selrevik.robot.business.yao;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.BindDeviceResponse;

class BindDeviceCallback extends ResponseCallback<BindDeviceResponse> {

	final YaopageDetailActivity activity;
	private final String actionType;

	BindDeviceCallback(YaopageDetailActivity yaopageDetailActivity,
			String actionType) {
		activity = yaopageDetailActivity;
		this.actionType = actionType;
	}

	@Override
	public void onResponse(BindDeviceResponse response) {
		String errorInfo = "";
		if (response != null) {
			if ("0".equals(response.getCode())) {
				activity.loadPageDetail();
				// "1" picks the add-success toast, and any other actionType picks the
				// delete-success toast.
				if("1".equals(actionType)) {
					activity.showToast("添加成功");
					
				} else {
					activity.showToast("删除成功");
				}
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
