/*
 * Keeps RemarkActivity's remark in step with its text field: after each edit the whole text is
 * copied into remark and then updateCount runs, so the count sees the stored text.
 */
package com.selrevik.robot.systemsetting;

import android.text.Editable;
import android.text.TextWatcher;

class RemarkTextWatcher implements TextWatcher{

	final RemarkActivity activity;
	
	RemarkTextWatcher(RemarkActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void afterTextChanged(Editable s){
		activity.remark=s.toString();
		activity.updateCount();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {		
	}
	
}
