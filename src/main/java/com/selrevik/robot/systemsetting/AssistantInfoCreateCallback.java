/*
 * Handles the reply to a create-clerk request: on a code of "0" it shows a toast, sets result 1
 * and closes the activity, and the progress dialog is dismissed in every case.
 */
package com.selrevik.robot.systemsetting;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.CreateShopClerkResponse;

class AssistantInfoCreateCallback extends ResponseCallback<CreateShopClerkResponse>{
	
	final AssistantInfoActivity act;

	AssistantInfoCreateCallback(AssistantInfoActivity act){
		this.act=act;
	}
	
	@Override
	public void onResponse(CreateShopClerkResponse r){
		if(r!=null&&"0".equals(r.getCode())){
			act.showToast("添加店员成功");
			act.setResult(1);
			act.finish();
		}
		act.dismissDialog();
	}
}
