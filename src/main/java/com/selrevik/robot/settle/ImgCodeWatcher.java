/*
 * Copies each edit of the image-code field into VerifySettledetailActivity.imgCode and re-checks
 * whether the verify button may be enabled. Only onTextChanged does any work.
 */
package com.selrevik.robot.settle;

import android.text.Editable;
import android.text.TextWatcher;

class ImgCodeWatcher implements TextWatcher {
	private final VerifySettledetailActivity activity;

	ImgCodeWatcher(VerifySettledetailActivity activity) {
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
		activity.imgCode = s.toString();
		activity.updateVerifyButton();
	}
}
