/*
 * Handles the reply to a create-shop-keeper request: the dialog is dismissed first, then on a code
 * of "0" it shows a toast, sets two refresh flags in the shared preferences and finishes the
 * activity.
 */
package com.selrevik.robot.systemsetting;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.CreateShopKeeperkResponse;

class EditShopKeeperkCreateCallback extends ResponseCallback<CreateShopKeeperkResponse> {
	
	final EditShopKeeperkInfoActivity activity;
	
	EditShopKeeperkCreateCallback(EditShopKeeperkInfoActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onResponse(CreateShopKeeperkResponse response) {
		activity.dismissDialog();

		if (response == null || !"0".equals(response.getCode())) {
			return;
		}

		activity.showToast("创建店长成功");
		// Both flags are set to true and committed before finish; ShopKeeperkListCallback sets
		// them back to false after a successful load.
		activity.prefsEditor.putBoolean("prefs_boolean_nokeeperk_refresh",true);
		activity.prefsEditor.putBoolean("prefs_boolean_shopkeeperk_refresh",true);
		activity.prefsEditor.commit();
		activity.finish();
	}

}
