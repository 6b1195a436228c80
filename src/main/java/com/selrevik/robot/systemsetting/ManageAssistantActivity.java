/*
 * Lists the shop's clerks in a swipe-menu list with pull-to-refresh, a header row for adding a
 * clerk and a button that opens mobile payment. loadData requests page pageIndex through
 * AssistantListCallback, and onDataLoaded redraws from the shared assistants list and totalCount.
 * Coming back from the add screen with result code 1 reloads from page 1.
 */
package com.selrevik.robot.systemsetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.buy.MobileBuyActivity;
import com.selrevik.robot.dataservice.entity.ShopClerk;
import com.selrevik.robot.dataservice.request.GetShopClerkListByIdRequest;
import com.selrevik.robot.systemsetting.swipemenu.SwipeMenuListView;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class ManageAssistantActivity extends BaseActivity implements XListView.XListViewListener{
    
	private LinearLayout headerLayout;
	SwipeMenuListView listView;
	private AssistantListAdapter assistantAdapter;
	List<ShopClerk> assistants = new ArrayList<ShopClerk>();
	/**
	 * Pages are 1-based; a refresh resets this to 1.
	 */
	int pageIndex = 1;
	int totalCount;
	private LinearLayout addAssistantLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manageassistant);
		initViews();
	}

	@Override
	public void loadData() {
		super.loadData();
		GetShopClerkListByIdRequest request = new GetShopClerkListByIdRequest(context);
		request.setPage_index(pageIndex + "");
		request.doRequest(new AssistantListCallback(this));
	}
	
	private void initViews(){
		this.setTitle("店员管理");
		setRightButton("手机收款", R.drawable.select_shoujishoukuanhui, this);
		listView = (SwipeMenuListView) findViewById(R.id.lv_assistant);
		// Only pull-to-refresh is on at the start.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);		
		View v = LayoutInflater.from(context).inflate(R.layout.layout_addassistant, null);
		headerLayout = (LinearLayout) v.findViewById(R.id.layout_header);
		addAssistantLayout = (LinearLayout)v.findViewById(R.id.layout_addassistant);
		addAssistantLayout.setOnClickListener(this);
		// The header is added before setAdapter, which ListView requires on older Android
		// versions.
		listView.addHeaderView(v, null, true);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		// The adapter holds the same list object that the data fills, so notifyDataSetChanged is
		// enough to redraw it.
		assistantAdapter = new AssistantListAdapter(context, assistants);
		listView.setAdapter(assistantAdapter);
		// create a MenuCreator
		AssistantSwipeMenuCreator creator = new AssistantSwipeMenuCreator(this);
		// set creator
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new AssistantDeleteListener(this));
	}
	
	final void onDataLoaded(String message){
		if(assistants.size() == 0){
			showNoData(message);
		}
		assistantAdapter.notifyDataSetChanged();
		// The add row shows while there are fewer than 500 clerks: 499 shows it, 500 hides it.
		if(totalCount < 500){
			headerLayout.setVisibility(View.VISIBLE);
		}else{
			headerLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_right:
			startActivity(new Intent(context, MobileBuyActivity.class));
			break;
		case R.id.layout_addassistant:
			startActivityForResult(new Intent(context, AssistantInfoActivity.class), 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadData();
		resetLoadable();
	}

	@Override
	public void onLoadMore() {
		// pageIndex is not advanced in this method.
		loadData();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 reloads the list; a cancelled or OK result leaves it as is.
		if(resultCode == 1){
			onRefresh();
		}
	}
}
