/*
 * Forwards focus changes to passwordEdit, and when the field gains focus while the activity's
 * password equals the eight-asterisk mask, it empties the field and calls clearPasswordFields.
 */
package com.selrevik.robot.systemsetting;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class EditShopKeeperkFocusListener implements OnFocusChangeListener{

	final EditShopKeeperkInfoActivity activity;
	
	EditShopKeeperkFocusListener(EditShopKeeperkInfoActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.passwordEdit.onFocusChange(v, hasFocus);
		if (activity.password.equals("********") && hasFocus) {
			activity.passwordEdit.setText("");
			activity.clearPasswordFields();
		}			
	}
	
}
