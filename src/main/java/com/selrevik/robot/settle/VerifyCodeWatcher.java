/*
 * Copies each edit of the SMS-code field into VerifySettledetailActivity.mobileVerifyCode and
 * re-checks whether the verify button may be enabled. Only onTextChanged does any work.
 */
package com.selrevik.robot.settle;

import android.text.Editable;
import android.text.TextWatcher;

class VerifyCodeWatcher implements TextWatcher {
	private final VerifySettledetailActivity activity;

	VerifyCodeWatcher(VerifySettledetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.mobileVerifyCode = s.toString();
		activity.updateVerifyButton();
	}
}
