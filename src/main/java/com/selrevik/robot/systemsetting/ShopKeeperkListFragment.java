/*
 * Shows one paged list of shop managers filtered by createFlag, fetched through
 * GetShopKeeperkListByIdRequest, with ShopKeeperkListCallback handling each reply. The first page
 * loads as soon as the view is created; pull-to-refresh restarts at page 1 and load-more asks for
 * the current pageIndex.
 */
package com.selrevik.robot.systemsetting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.ShopClerk;
import com.selrevik.robot.dataservice.request.GetShopKeeperkListByIdRequest;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店长列表，createFlag为"1"时列出已有店长的门店，为"2"时列出没有店长的门店
 */
public class ShopKeeperkListFragment extends Fragment implements XListView.XListViewListener{

	Context context;
	String createFlag;
	XListView listView;
	ShopClerkAdapter adapter;
	List<ShopClerk> clerks = new ArrayList<ShopClerk>();
	/**
	 * 1-based page to request next; the refresh paths reset it to 1.
	 */
	int pageIndex = 1;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Context and filter come through the constructor, not fragment arguments; context must be
	 * non-null because preferences are opened right away.
	 */
	public ShopKeeperkListFragment(Context context, String createFlag){
		this.context = context;
		this.createFlag = createFlag;
		prefsEditor = context.getSharedPreferences("fctxPrefs", Context.MODE_PRIVATE).edit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragment_shopkeeperk_list, container, false);
		listView = (XListView) view.findViewById(R.id.listview);
		listView.setPullRefreshEnable(true);
		// Load-more starts off until a reply enables it.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		adapter = new ShopClerkAdapter(context, clerks);
		listView.setAdapter(adapter);
		loadList();
		return view;
	}

	void loadList(){
		GetShopKeeperkListByIdRequest request = new GetShopKeeperkListByIdRequest(context);
		request.setPage_index(pageIndex + "");
		request.setIscreate(createFlag);
		request.doRequest(new ShopKeeperkListCallback(this));
	}

	/**
	 * Resets to page 1 and reloads; before onCreateView has run, listView is null and only the
	 * page index is reset.
	 */
	void scrollToTop(){
		pageIndex = 1;
		if(listView != null){
			listView.setSelection(0);
			loadList();
		}
	}

	@Override
	public void onRefresh(){
		pageIndex = 1;
		loadList();
	}

	@Override
	public void onLoadMore(){
		loadList();
	}
}
