/*
 * Handles the reply to saving the merchant Weixin account: a null or failed reply dismisses the
 * dialog and stops, while a code of "0" switches to read-only, shows a toast and calls
 * loadAccount.
 */
package com.selrevik.robot.systemsetting;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.SaveMerchantWeixinAccountResponse;

class PublicSettingSaveCallback extends ResponseCallback<SaveMerchantWeixinAccountResponse> {
	
	final PublicSettingActivity activity;
	
	PublicSettingSaveCallback(PublicSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onResponse(SaveMerchantWeixinAccountResponse r){
		if(r==null||!"0".equals(r.getCode())){
			activity.dismissDialog();
			return;
		}
		activity.readOnly=true;
		activity.showToast("保存成功");
		activity.loadAccount();
	}
}
