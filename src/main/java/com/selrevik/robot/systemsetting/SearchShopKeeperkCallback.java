/*
 * Handles one page of shop keeper search results for SearchShopKeeperkActivity. It first resets
 * loadable, the dialog and both pull indicators, then replaces the list on page 1 or appends on
 * later pages, and advances pageIndex while the server reports more pages.
 */
package com.selrevik.robot.systemsetting;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.entity.ShopClerk;
import com.selrevik.robot.dataservice.response.GetShopKeeperkListByIdResponse;

import java.util.List;

class SearchShopKeeperkCallback extends ResponseCallback<GetShopKeeperkListByIdResponse>{

	final SearchShopKeeperkActivity activity;
	
	SearchShopKeeperkCallback(SearchShopKeeperkActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onResponse(GetShopKeeperkListByIdResponse r){
		activity.loadable=false;
		activity.dismissDialog();
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
		// On failure page 1 is emptied but later pages keep what is already loaded, and the
		// adapter is refreshed either way.
		if(r==null||!"0".equals(r.getCode())){
			if(activity.pageIndex==1){
				activity.clerks.clear();
			}
			
			activity.adapter.notifyDataSetChanged();
			return;
		}
		
		if(activity.pageIndex==1){
			activity.clerks.clear();
		}
		
		List<ShopClerk> clerks=r.getData();
		
		if(clerks!=null){
			activity.clerks.addAll(clerks);
		}
		
		// The flag is compared as the string "true", e.g. after page 1 with more pages, pageIndex
		// becomes 2 and load-more stays enabled.
		if("true".equals(r.isHas_more_page())){
			activity.pageIndex+=1;
			activity.listView.setPullLoadEnable(true);
		}else{
			activity.listView.setPullLoadEnable(false);
		}
		
		activity.adapter.notifyDataSetChanged();
	}

}
