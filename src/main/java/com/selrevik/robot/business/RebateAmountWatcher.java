/*
 * Reformats the rebate amount as the user types by passing the field's text, the latest change
 * offset and the editable to formatRebateInput.
 */
package com.selrevik.robot.business;

import android.text.Editable;
import android.text.TextWatcher;

class RebateAmountWatcher implements TextWatcher {

	final WXAddRebateActivity activity;

	private int start;

	RebateAmountWatcher(WXAddRebateActivity activity) {
		this.activity = activity;
		start = 0;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The offset is saved here because afterTextChanged does not receive it.
		this.start = start;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		activity.formatRebateInput(activity.rebateEdit.getText().toString(), start, editable);
	}
}
