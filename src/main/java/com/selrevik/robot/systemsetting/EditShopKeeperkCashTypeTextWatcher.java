/*
 * On each change to the watched text, shows the cash alert only when cashierType is 1, hides it
 * otherwise, then re-checks whether saving is allowed. It relies on cashierType being updated
 * before the text changes, as EditShopKeeperkCashTypeHandler does.
 */
package com.selrevik.robot.systemsetting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EditShopKeeperkCashTypeTextWatcher implements TextWatcher{

	final EditShopKeeperkInfoActivity activity;

	EditShopKeeperkCashTypeTextWatcher(EditShopKeeperkInfoActivity activity){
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
		if (activity.cashierType == 1) {
			activity.cashAlertView.setVisibility(View.VISIBLE);
		} else {
			activity.cashAlertView.setVisibility(View.GONE);
		}
		activity.updateSaveEnabled();
		
	}
	
}
