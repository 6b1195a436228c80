/*
 * Handles the balance-detail reply for AccountmentActivity. A code of "0" hands the data to
 * showDetail and stops there. Any other reply, including null, restarts the detail list from page
 * 1 for the current balanceId.
 */
package com.selrevik.robot.settle;

import android.text.TextUtils;

import com.selrevik.robot.dataservice.response.BalanceDetailResponse;
import app.network.ResponseCallback;

class BalanceDetailCallback extends ResponseCallback<BalanceDetailResponse> {
	private final AccountmentActivity activity;

	BalanceDetailCallback(AccountmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BalanceDetailResponse response) {
		String error = "";
		if (response != null && "0".equals(response.getCode())) {
			activity.showDetail(response.getData());
			return;
		}
		else if (response != null) {
			error = response.getMsg();
		}

		if (TextUtils.isEmpty(error)) {
		}
		activity.pageIndex = 1;
		activity.loadDetailList(activity.balanceId);
	}
}
