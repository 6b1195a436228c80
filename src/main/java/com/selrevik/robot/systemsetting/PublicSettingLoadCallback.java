/*
 * Handles the reply to the merchant account request for PublicSettingActivity: it always closes
 * the activity's dialog, then shows the app id and secret only when a reply came and its code is
 * "0".
 */
package com.selrevik.robot.systemsetting;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.GetMerchantWeixinAccountResponse;

class PublicSettingLoadCallback extends ResponseCallback<GetMerchantWeixinAccountResponse> {
	
	final PublicSettingActivity activity;
	
	PublicSettingLoadCallback(PublicSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onResponse(GetMerchantWeixinAccountResponse r){
		activity.dismissDialog();
		if(r!=null&&"0".equals(r.getCode())){
			activity.showAccount(r.getApp_id(), r.getApp_secret());
		}
	}
}
