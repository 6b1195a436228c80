/*
 * Handles the detail reply. It dismisses the loading dialog first and stores the record on the
 * activity. Display goes to DetailHandler only when the code is "0" and a record exists; otherwise
 * a non-empty server message is toasted.
 */
package com.selrevik.robot.hexiao.record;

import android.text.TextUtils;
import android.widget.Toast;

import com.selrevik.robot.dataservice.response.CheckedUserDetailsResponse;

import app.network.ResponseCallback;

class DetailResponseCallback extends ResponseCallback<CheckedUserDetailsResponse> {
	final HeXiaoRecordDetailActivity activity;

	DetailResponseCallback(HeXiaoRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(CheckedUserDetailsResponse response) {
		activity.dismissDialog();
		// For a null response, the dialog is already dismissed and nothing else happens.
		if (response != null) {
			String code = response.getCode();
			String msg = response.getMsg();
			// The record is stored before the code check, so a failed reply can still replace
			// checkedUser.
			activity.checkedUser = response.getCheckedUser();
			if ("0".equals(code) && activity.checkedUser != null) {
				activity.handler.sendEmptyMessage(HeXiaoRecordDetailActivity.MSG_DETAIL_READY);
			} else {
				if (!TextUtils.isEmpty(msg)) {
					Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
