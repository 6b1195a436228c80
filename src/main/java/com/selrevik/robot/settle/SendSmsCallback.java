/*
 * Finishes an SMS-code send. On code "0" it starts the resend countdown. On any reply it closes
 * the progress dialog and clears the sending flag, so a later tap can send again.
 */
package com.selrevik.robot.settle;

import com.selrevik.robot.dataservice.response.SetBalanceSettingSendSmsResponse;
import app.network.ResponseCallback;

class SendSmsCallback extends ResponseCallback<SetBalanceSettingSendSmsResponse> {
	private final VerifySettledetailActivity activity;

	SendSmsCallback(VerifySettledetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(SetBalanceSettingSendSmsResponse response) {
		if (response != null && "0".equals(response.getCode())) {
			activity.sendCodeTimer.start();
		}

		activity.dismissDialog();
		activity.sending = false;
	}
}
