/*
 * Copies each edit of the name field into the activity's clerkName and then has the activity
 * re-check whether the save button should be enabled; the before and after callbacks are empty.
 */
package com.selrevik.robot.systemsetting;

import android.text.Editable;
import android.text.TextWatcher;

class EditShopKeeperkNameTextWatcher implements TextWatcher{

	final EditShopKeeperkInfoActivity activity;
	
	EditShopKeeperkNameTextWatcher(EditShopKeeperkInfoActivity activity){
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
		activity.clerkName = s.toString();
		activity.updateSaveEnabled();
	}
}
