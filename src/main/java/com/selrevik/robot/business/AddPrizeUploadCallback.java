package com.selrevik.robot.business;

import android.view.View;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.UploadResponse;

class AddPrizeUploadCallback extends ResponseCallback<UploadResponse> {

	final AddPrizeActivity activity;

	AddPrizeUploadCallback(AddPrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(UploadResponse result) {
		if (result != null && "0".equals(result.getCode())) {
			activity.loadingBar.setVisibility(View.GONE);
			activity.imgPath = result.getFile();
		}
	}
}
