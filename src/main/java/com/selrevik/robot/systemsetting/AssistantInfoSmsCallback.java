/*
 * Handles the reply to an SMS code request for adding a clerk: only a code of "0" starts the
 * activity's verifyTimer, while the dialog is dismissed whatever the reply.
 */
package com.selrevik.robot.systemsetting;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.AddShopClerkSmsResponse;

class AssistantInfoSmsCallback extends ResponseCallback<AddShopClerkSmsResponse>{

	final AssistantInfoActivity act;
	
	AssistantInfoSmsCallback(AssistantInfoActivity act){
		this.act=act;
	}
	
	@Override
	public void onResponse(AddShopClerkSmsResponse r){
		if(r!=null&&"0".equals(r.getCode())){
			act.verifyTimer.start();
		}
		act.dismissDialog();
	}
}
