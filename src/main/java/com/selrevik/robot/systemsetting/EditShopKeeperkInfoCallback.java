/*
 * Receives a shop keeper looked up by id: on a code of "0" the data becomes the activity's
 * shopClerk before fillFields is called, while a null or failed reply leaves the screen unchanged.
 */
package com.selrevik.robot.systemsetting;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.GetShopKeeperkInfoByIdResponse;

class EditShopKeeperkInfoCallback extends ResponseCallback<GetShopKeeperkInfoByIdResponse> {

	final EditShopKeeperkInfoActivity activity;
	
	EditShopKeeperkInfoCallback(EditShopKeeperkInfoActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onResponse(GetShopKeeperkInfoByIdResponse response) {
		if (response == null || !"0".equals(response.getCode())) {
			return;
		}

		activity.shopClerk = response.getData();
		activity.fillFields();
	}

}
