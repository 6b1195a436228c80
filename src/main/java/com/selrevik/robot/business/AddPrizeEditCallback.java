/*
 * Handles the reply to editing an existing prize: on code "0" it returns RESULT_SAVE and finishes
 * without a toast, while a null reply or any other code shows the failure toast and keeps the form
 * open.
 */
package com.selrevik.robot.business;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.EditActivityAwardInfoResponse;

class AddPrizeEditCallback extends
		ResponseCallback<EditActivityAwardInfoResponse> {

	final AddPrizeActivity activity;

	AddPrizeEditCallback(AddPrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(EditActivityAwardInfoResponse result) {
		activity.dismissDialog();
		if (result != null && "0".equals(result.getCode())) {
			activity.setResult(AddPrizeActivity.RESULT_SAVE);
			activity.finish();
		} else {
			activity.showToast("添加奖品失败，请稍后重试");
		}
	}
}
