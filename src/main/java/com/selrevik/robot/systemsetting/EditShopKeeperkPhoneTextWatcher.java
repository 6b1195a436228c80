/*
 * Copies each edit of the phone field into the activity's loginMobile and then has the activity
 * re-check whether the save button should be enabled; the before and after callbacks are empty.
 */
package com.selrevik.robot.systemsetting;

import android.text.Editable;
import android.text.TextWatcher;

class EditShopKeeperkPhoneTextWatcher implements TextWatcher{

	final EditShopKeeperkInfoActivity activity;
	
	EditShopKeeperkPhoneTextWatcher(EditShopKeeperkInfoActivity activity){
		this.activity=activity;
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
		activity.loginMobile = s.toString();
		activity.updateSaveEnabled();
	}
	
}
