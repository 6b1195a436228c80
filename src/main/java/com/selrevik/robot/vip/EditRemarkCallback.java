/*
 * Handles the reply to the remark edit request: the progress dialog is dismissed on every reply,
 * and the page closes only when the reply carries code "0".
 */
package com.selrevik.robot.vip;

import android.content.Intent;

import com.selrevik.robot.dataservice.response.BaseResponse;
import app.network.ResponseCallback;

class EditRemarkCallback extends ResponseCallback<BaseResponse> {
	final VipDescActivity activity;
	
	EditRemarkCallback(VipDescActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(final BaseResponse response) {
		activity.dismissDialog();
		if (response != null && "0".equals(response.getCode())) {
			Intent intent = new Intent(activity, VipDetailActivity.class);
			// The result code 50001 is the value VipDetailActivity.onActivityResult checks before
			// it reloads the member details.
			activity.setResult(activity.REQUEST_CODE, intent);
			activity.finish();
		}
	}
}
