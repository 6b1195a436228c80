package com.selrevik.robot.systemsetting;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.UpdateShopInfoResponse;

class VendorInfoSaveCallback extends ResponseCallback<UpdateShopInfoResponse>{
	
	final VendorInfoActivity activity;
	
	private final String pendingValue;
	
	VendorInfoSaveCallback(VendorInfoActivity activity,String pendingValue){
		this.pendingValue=pendingValue;
		this.activity=activity;
	}
	
	@Override
	public void onResponse(UpdateShopInfoResponse r){
		if(r!=null&&"0".equals(r.getCode())){
			activity.phone=pendingValue;
			activity.remark=activity.editedRemark;
			activity.showToast("保存成功");
			activity.showReadMode();
		}
		activity.dismissDialog();
	}
	
}
