/*
 * Restarts scanning on the award callback's scan activity whenever the dialog it is attached to is
 * dismissed.
 */
package com.elreza.code;

import android.content.DialogInterface;

class ScanDismissListener implements DialogInterface.OnDismissListener{

	final AwardCallback outer;
	
	ScanDismissListener(AwardCallback outer) {
		this.outer = outer;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		this.outer.activity.startScan();
	}

}
