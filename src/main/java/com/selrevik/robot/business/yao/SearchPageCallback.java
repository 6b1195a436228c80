/*
 * Handles the reply to a single page search on the detail screen. The dialog is dismissed first on
 * every path. Code "0" hands the response to applySearchResponse; anything else, including null,
 * goes to showError with the server message or a fallback network-failure text.
 */
package com.selrevik.robot.business.yao;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.SearchPageResponse;

class SearchPageCallback extends ResponseCallback<SearchPageResponse> {

	final YaopageDetailActivity activity;

	SearchPageCallback(YaopageDetailActivity yaopageDetailActivity) {
		activity = yaopageDetailActivity;
	}

	@Override
	public void onResponse(SearchPageResponse response) {
		activity.dismissDialog();
		String errorInfo = "";
		if (response != null) {
			if ("0".equals(response.getCode())) {
				activity.applySearchResponse(response);
				
				return;
			} else {
				errorInfo = response.getMsg();
			}
		}
		
		if (TextUtils.isEmpty(errorInfo)) {
			errorInfo = "网络连接失败，请稍后重试";
		}
		activity.showError(errorInfo);
	}

	
}
