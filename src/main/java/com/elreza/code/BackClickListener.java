/*
 * Closes the given scan activity when the view this listener is attached to is clicked.
 */
package com.elreza.code;

import android.view.View;

class BackClickListener implements View.OnClickListener{

	final ScanActivity activity;
	
	BackClickListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
