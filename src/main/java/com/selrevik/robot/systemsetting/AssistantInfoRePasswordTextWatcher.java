/*
 * Copies each edit of the repeat-password field into the activity's rePassword and has the
 * activity re-check whether committing is allowed; the before and after callbacks do nothing.
 */
package com.selrevik.robot.systemsetting;

import android.text.Editable;
import android.text.TextWatcher;

class AssistantInfoRePasswordTextWatcher implements TextWatcher{
	
	final AssistantInfoActivity act;

	AssistantInfoRePasswordTextWatcher(AssistantInfoActivity act){
		this.act=act;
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
		act.rePassword=s.toString();
		act.updateCommitEnabled();
	}

}
