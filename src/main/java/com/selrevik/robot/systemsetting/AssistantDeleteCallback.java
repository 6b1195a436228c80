/*
 * Handles the reply to a clerk-delete request. It always dismisses the progress dialog first; on
 * code "0" it toasts success and refreshes the list, otherwise it shows the server message if
 * there is one. A null reply only closes the dialog.
 */
package com.selrevik.robot.systemsetting;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.DelShopClerkByIdResponse;

class AssistantDeleteCallback extends ResponseCallback<DelShopClerkByIdResponse>{

	final ManageAssistantActivity activity;

	AssistantDeleteCallback(ManageAssistantActivity activity){
		this.activity=activity;
	}

	@Override
	public void onResponse(DelShopClerkByIdResponse r){
		activity.dismissDialog();
		if(r!=null&&"0".equals(r.getCode())){
			activity.showToast("删除成功");
			activity.onRefresh();
		}else if(r!=null&&!TextUtils.isEmpty(r.getMsg())){
			activity.showToast(r.getMsg());
		}
	}
}
