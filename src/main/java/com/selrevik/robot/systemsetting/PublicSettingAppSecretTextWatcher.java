/*
 * Mirrors a text field's contents into the activity's appSecret after every edit, then calls
 * updateSaveButton on that activity; only afterTextChanged does any work.
 */
package com.selrevik.robot.systemsetting;

import android.text.Editable;
import android.text.TextWatcher;

class PublicSettingAppSecretTextWatcher implements TextWatcher{
	
	final PublicSettingActivity activity;
	
	PublicSettingAppSecretTextWatcher(PublicSettingActivity activity){
		this.activity=activity;
	}

	@Override
	public void afterTextChanged(Editable s){
		activity.appSecret=s.toString();
		// Comes after the assignment so that updateSaveButton reads the new appSecret.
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
