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
	public void onResponse(SearchPageResponse t) {
		activity.dismissDialog();
		String errorInfo = "";
		if (t != null) {
			if ("0".equals(t.getCode())) {
				activity.applySearchResponse(t);
				
				return;
			} else {
				errorInfo = t.getMsg();
			}
		}
		
		if (TextUtils.isEmpty(errorInfo)) {
			errorInfo = "网络连接失败，请稍后重试";
		}
		activity.showError(errorInfo);
	}

	
}
