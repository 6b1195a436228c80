/*
 * Loads one page of the shop keeper list into ShopKeeperkListFragment. It stops both pull
 * indicators, clears the matching refresh flag on success, replaces the list on page 1 or appends
 * on later pages, and advances pageIndex while more pages exist.
 */
package com.selrevik.robot.systemsetting;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.entity.ShopClerk;
import com.selrevik.robot.dataservice.response.GetShopKeeperkListByIdResponse;

import java.util.List;

/**
 * 获得店长列表回调
 *
 */
class ShopKeeperkListCallback extends ResponseCallback<GetShopKeeperkListByIdResponse> {
	
	final ShopKeeperkListFragment fragment;
	
	ShopKeeperkListCallback(ShopKeeperkListFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onResponse(GetShopKeeperkListByIdResponse r) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		
		// On failure only page 1 is emptied and redrawn, and a failed later page leaves the list
		// and adapter as they were.
		if(r==null||!"0".equals(r.getCode())){
			if(fragment.pageIndex==1){
				fragment.clerks.clear();
				fragment.adapter.notifyDataSetChanged();
			}
			return;
		}

		// createFlag picks the flag to clear, "1" the shop keeper flag and "2" the no-keeper flag,
		// both set true by the edit callbacks, and any other value clears neither, although commit
		// still runs.
		if("1".equals(fragment.createFlag)){
			fragment.prefsEditor.putBoolean("prefs_boolean_shopkeeperk_refresh",false);
		}else if("2".equals(fragment.createFlag)){
			fragment.prefsEditor.putBoolean("prefs_boolean_nokeeperk_refresh",false);
		}	
		fragment.prefsEditor.commit();
		
		if(fragment.pageIndex==1)
			fragment.clerks.clear();
		
		List<ShopClerk> clerks=r.getData();
		if(clerks!=null){
			fragment.clerks.addAll(clerks);
		}
		fragment.adapter.notifyDataSetChanged();
		
		// Paging works as in the search callback, where "true" increments pageIndex and keeps
		// load-more enabled, e.g. 1 becomes 2.
		if("true".equals(r.isHas_more_page())){
			fragment.pageIndex+=1;
			fragment.listView.setPullLoadEnable(true);
		}else
			fragment.listView.setPullLoadEnable(false);
	}

}
