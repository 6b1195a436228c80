/*
 * Handles the reply to an activity delete request. On code "0" it removes the ActivityDetail from
 * the fragment's activities list, refreshes the adapter and shows a success toast. On any other
 * code, or a null response, it shows the server message, falling back to a default network error
 * text.
 */
package com.selrevik.robot.business;

import android.text.TextUtils;

import com.example.robot.BaseActivity;
import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.entity.ActivityDetail;
import com.selrevik.robot.dataservice.response.BaseResponse;

/**
 * 删除活动回调
 */
class DeleteActivityCallback extends ResponseCallback<BaseResponse> {

	final LotteryListFragment fragment;
	private final ActivityDetail activityDetail;

	DeleteActivityCallback(LotteryListFragment lotteryListFragment,
			ActivityDetail activityDetail) {
		fragment = lotteryListFragment;
		this.activityDetail = activityDetail;
	}

	@Override
	public void onResponse(BaseResponse response) {
		((BaseActivity) fragment.context).dismissDialog();
		String error = "";
		if (response != null) {
			String code = response.getCode();
			if ("0".equals(code)) {
				// 删除对应的数据
				fragment.activities.remove(activityDetail);
				fragment.listAdapter.notifyDataSetChanged();
				((BaseActivity) fragment.context).showToast("删除成功");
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
