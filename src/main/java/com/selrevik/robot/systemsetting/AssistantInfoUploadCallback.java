/*
 * Handles an upload reply: on a code of "0" the returned file value is stored as the activity's
 * logoUrl and the returned URL is loaded into its iconView.
 */
package com.selrevik.robot.systemsetting;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.UploadResponse;

class AssistantInfoUploadCallback extends ResponseCallback<UploadResponse>{
	
	final AssistantInfoActivity act;
	
	AssistantInfoUploadCallback(AssistantInfoActivity act){
		this.act=act;
	}
	
	@Override
	public void onResponse(UploadResponse r){
		if(r!=null&&"0".equals(r.getCode())){
			act.logoUrl=r.getFile();
			act.iconView.loadMaskedUrl(r.getUrl(), -1);
		}
	}
}
