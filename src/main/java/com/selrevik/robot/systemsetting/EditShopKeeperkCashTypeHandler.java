/*
 * Reads the picked list index from the message's "index" extra and stores it as a 1-based
 * cashierType. Only REQUEST_CASH_TYPE messages also update the shown type name.
 */
package com.selrevik.robot.systemsetting;

import android.os.Handler;
import android.os.Message;

class EditShopKeeperkCashTypeHandler extends Handler{
	
	final EditShopKeeperkInfoActivity activity;
	
	EditShopKeeperkCashTypeHandler(EditShopKeeperkInfoActivity activity){
		this.activity=activity;
	}
	
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		int index=msg.getData().getInt("index");
		// This runs before the switch, so any message changes cashierType; index 0 becomes
		// cashierType 1.
		activity.cashierType=index+1;
		
		switch (msg.what) {
		// cashier type picked from the list
		case EditShopKeeperkInfoActivity.REQUEST_CASH_TYPE:
			// The index must lie within CASH_TYPE_NAMES or this throws.
			activity.cashTypeName=EditShopKeeperkInfoActivity.CASH_TYPE_NAMES[index];
			activity.cashTypeView.setText(activity.cashTypeName);
			break;
		}
	}
}
