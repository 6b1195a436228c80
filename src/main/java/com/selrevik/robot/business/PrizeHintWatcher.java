/*
 * Watches the odds input on AddPrizeActivity and shows the 0.01 to 100 range hint only while that
 * field is empty.
 */
package com.selrevik.robot.business;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 输入框监听器，输入框为空时显示取值范围提示
 *
 */
class PrizeHintWatcher implements TextWatcher {

	final AddPrizeActivity activity;

	PrizeHintWatcher(AddPrizeActivity addPrizeActivity) {
		activity = addPrizeActivity;
	}

	/**
	 * Only afterTextChanged acts; this method and beforeTextChanged are required by TextWatcher
	 * and do nothing.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The check reads activity.oddsEdit directly, not the Editable argument s.
		if (TextUtils.isEmpty(activity.oddsEdit.getText().toString())) {
			activity.oddsEdit.setHint("请输入0.01-100范围内数字");
		} else {
			// 已有输入，不再显示提示
			activity.oddsEdit.setHint("");
		}
	}
}
