/*
 * Mirrors a text field's contents into the activity's appId after every edit, then calls
 * updateSaveButton on that activity.
 */
package com.selrevik.robot.systemsetting;

import android.text.Editable;
import android.text.TextWatcher;

class PublicSettingAppIdTextWatcher implements TextWatcher{
	
	final PublicSettingActivity activity;
	
	PublicSettingAppIdTextWatcher(PublicSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void afterTextChanged(Editable s){
		activity.appId=s.toString();
		// Runs after the assignment so that updateSaveButton sees the new appId.
		activity.updateSaveButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
