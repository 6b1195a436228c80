/*
 * Records the outcome of an image upload on the activity: the loading bar is hidden either way,
 * and on code "0" imgPath becomes the file path the server returned.
 */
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
		activity.loadingBar.setVisibility(View.GONE);
		if (result != null && "0".equals(result.getCode())) {
			activity.imgPath = result.getFile();
		} else {
			// Clearing imgPath here drops any path set earlier, including one loaded from an
			// existing prize.
			activity.imgPath = null;
			activity.showToast("图片上传失败，请稍后重试");
		}
	}
}
