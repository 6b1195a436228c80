/*
 * Handles the server reply to switching an activity on or off. On code "0" it writes the new state
 * into the shared ActivityDetail and redraws the fragment's list. Otherwise it shows the server
 * message, or a default network error text, as a toast. The fragment's context must be a
 * BaseActivity, and its progress dialog is closed first on every path.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;

import com.example.robot.BaseActivity;
import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.entity.ActivityDetail;
import com.selrevik.robot.dataservice.response.EditOpenActivityInfoResponse;

/**
 * 修改活动开关回调
 */
class ActivityStateCallback extends
		ResponseCallback<EditOpenActivityInfoResponse> {

	final LotteryListFragment fragment;
	private final ActivityDetail activityDetail;
	private final boolean open;

	ActivityStateCallback(LotteryListFragment lotteryListFragment,
			ActivityDetail activityDetail, boolean open) {
		fragment = lotteryListFragment;
		this.activityDetail = activityDetail;
		this.open = open;
	}

	@Override
	public void onResponse(EditOpenActivityInfoResponse response) {
		((BaseActivity) fragment.context).dismissDialog();
		String error = "";
		if (response != null) {
			String code = response.getCode();
			if ("0".equals(code)) {
				// 修改对应的数据
				activityDetail.setActivity_state(open ? "0" : "1");
				activityDetail.setIs_open(open ? "0" : "1");
				fragment.listAdapter.notifyDataSetChanged();
				return;
			} else {
				error = response.getMsg();
			}
		}

		if (TextUtils.isEmpty(error)) {
			error = "网络连接失败，请稍后再试";
		}
		((BaseActivity) fragment.context).showToast(error);
	}
}
