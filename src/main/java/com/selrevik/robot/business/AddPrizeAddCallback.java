/*
 * Handles the reply to adding a prize: it closes the progress dialog first in every case, then on
 * code "0" shows a saved toast, returns RESULT_SAVE and finishes; otherwise it shows a failure
 * toast and keeps the form open.
 */
package com.selrevik.robot.business;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.AddActivityAwardInfoResponse;

class AddPrizeAddCallback extends ResponseCallback<AddActivityAwardInfoResponse> {

	final AddPrizeActivity activity;

	AddPrizeAddCallback(AddPrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(AddActivityAwardInfoResponse result) {
		activity.dismissDialog();
		if (result != null && "0".equals(result.getCode())) {
			activity.showToast("保存成功");
			activity.setResult(AddPrizeActivity.RESULT_SAVE);
			activity.finish();
		} else {
			activity.showToast("添加奖品失败，请稍后重试");
		}
	}
}
