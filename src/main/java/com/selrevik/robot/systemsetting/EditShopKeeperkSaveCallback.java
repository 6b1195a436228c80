/*
 * Handles the reply to saving shop keeper edits: the dialog is dismissed first, then on a code of
 * "0" it shows a toast, flags the list for refresh and finishes.
 */
package com.selrevik.robot.systemsetting;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.EditShopKeeperkResponse;

class EditShopKeeperkSaveCallback extends ResponseCallback<EditShopKeeperkResponse>{
	
	final EditShopKeeperkInfoActivity activity;
	
	EditShopKeeperkSaveCallback(EditShopKeeperkInfoActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onResponse(EditShopKeeperkResponse response){
		
		activity.dismissDialog();
		
		if (response == null || !"0".equals(response.getCode())) {
			return;
		}
		activity.showToast("保存成功");
		// Only the shop keeper flag is set here, whereas the create callback also sets the
		// no-keeper flag.
		activity.prefsEditor.putBoolean("prefs_boolean_shopkeeperk_refresh", true);
		activity.prefsEditor.commit();
		activity.finish();
	}
	
}
