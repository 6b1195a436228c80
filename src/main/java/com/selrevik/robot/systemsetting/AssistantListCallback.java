/*
 * Applies one page of the clerk list to the activity. It stops both list spinners, replaces the
 * list on page 1 or appends to it otherwise, records the total count, and advances pageIndex only
 * when the server says more pages exist.
 */
package com.selrevik.robot.systemsetting;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.entity.ShopClerk;
import com.selrevik.robot.dataservice.response.GetShopClerkListByIdResponse;

import java.util.List;

/**
 * 获得店员列表回调
 */
class AssistantListCallback extends ResponseCallback<GetShopClerkListByIdResponse> {

	final ManageAssistantActivity activity;

	AssistantListCallback(ManageAssistantActivity activity){
		this.activity=activity;
	}

	@Override
	public void onResponse(GetShopClerkListByIdResponse r) {
		// Spinners stop before the code check, so a failed reply does not leave them running.
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();

		// A null or non-"0" reply leaves the list, count and page index unchanged, and
		// onDataLoaded is not called.
		if(r==null||!"0".equals(r.getCode())){
			return;
		}

		if(activity.pageIndex==1)
			activity.assistants.clear();

		List<ShopClerk> clerks=r.getShopclerklist();
		if(clerks!=null){
			activity.assistants.addAll(clerks);
		}
		if(!TextUtils.isEmpty(r.getCount())){
			// A count such as "25" becomes totalCount 25; a non-numeric count throws
			// NumberFormatException.
			activity.totalCount=Integer.parseInt(r.getCount());
		}

		// The flag is a string; only exactly "true" enables load-more, any other value turns it
		// off.
		if("true".equals(r.isHas_more_page())){
			activity.pageIndex+=1;
			activity.listView.setPullLoadEnable(true);
		}else
			activity.listView.setPullLoadEnable(false);
		activity.onDataLoaded(r.getMsg());
	}

}
