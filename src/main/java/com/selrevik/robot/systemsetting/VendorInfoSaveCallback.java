/*
 * Applies a shop info save: the phone being saved is given at construction and, only on a code of
 * "0", stored on the activity along with editedRemark before a toast and the switch back to read
 * mode.
 */
package com.selrevik.robot.systemsetting;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.UpdateShopInfoResponse;

class VendorInfoSaveCallback extends ResponseCallback<UpdateShopInfoResponse>{
	
	final VendorInfoActivity activity;
	
	private final String pendingPhone;
	
	VendorInfoSaveCallback(VendorInfoActivity activity,String pendingPhone){
		this.pendingPhone=pendingPhone;
		this.activity=activity;
	}
	
	@Override
	public void onResponse(UpdateShopInfoResponse r){
		if(r!=null&&"0".equals(r.getCode())){
			activity.phone=pendingPhone;
			activity.remark=activity.editedRemark;
			activity.showToast("保存成功");
			activity.showReadMode();
		}
		// The dialog is dismissed on success and failure alike.
		activity.dismissDialog();
	}
	
}
