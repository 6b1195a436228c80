/*
 * Shows a dashboard of statistics for the shop as one header view inside a pull-to-refresh list,
 * and lets the user jump to buying, order records or the member list. initViews builds the header
 * and picks either the finance layout or the shake-lottery layout from a stored preference.
 * loadData creates the request and requestData starts it. bindData is the single place where a
 * response reaches the TextViews. Each resume and each pull-to-refresh sends a new request, so the
 * figures are re-fetched every time the screen comes back.
 */
package com.example.robot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevik.robot.buy.MobileBuyActivity;
import com.selrevik.robot.buy.order.OrderRecordListActivity;
import com.selrevik.robot.dataservice.request.DataAnalysisRequest;
import com.selrevik.robot.dataservice.response.DataAnalysisResponse;
import com.selrevik.robot.view.XListView;

public class NewDataStatisticsActivity extends BaseActivity implements View.OnClickListener, XListView.XListViewListener {

	private RadioGroup dataRadioGroup;
	private XListView sellList;
	/**
	 * Inflated in initViews and added to sellList as a header; every statistic TextView is looked
	 * up inside this view rather than in the activity layout.
	 */
	private LinearLayout headView;

	/**
	 * Only one of these two layouts is visible at a time, chosen in initViews by the finance
	 * preference.
	 */
	LinearLayout moneyDataLayout;
	RelativeLayout yaoDataLayout;

	// @formatter:off
	private RelativeLayout payTopBar,noPayTopBar;
	private TextView buyButton;
	
	TextView totalUsers, totalTimes;//摇一摇数据
	TextView vendorCount,activityCount;
	LinearLayout vendorCountLayout, activityCountLayout;
	TextView monthlyCash,joinCount,orderCount,vipCount;
	LinearLayout joinCountLayout, orderCountLayout, vipCountLayout;

	TextView privilegeShopCount, privilegeCount, privilegeEnterUserCount, privilegeCheckCount, privilegeCheckUserCount;
	
	// @formatter:on
	
	private DataAnalysisRequest analysisRequest;
	/**
	 * Holds the payload of the last successful response; a failed or empty response leaves it and
	 * the shown figures unchanged.
	 */
	private DataAnalysisResponse.DataAnalysisData analysisData;
	private boolean loaded = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithTopbar(R.layout.activity_statistics, R.layout.layout_top_statistics);
		initViews();
	}

	

	/**
	 * analysisRequest is only assigned in loadData, so loadData must have run before this is
	 * called.
	 */
	private void requestData() {
		analysisRequest.doRequest(new NewDataAnalysisCallback(this));
	}



	/**
	 * Package-private, so classes in this package, such as the callback handed this activity in
	 * requestData, can call it.
	 */
	void bindData(DataAnalysisResponse response) {
		// Stops the refresh header before any check, so a pull-to-refresh ends even when the
		// response is null or reports an error.
		sellList.stopRefresh();
		// Only code "0" counts as success; a null response or any other code, such as "1", leaves
		// every view as it was.
		if(response != null && "0".equals(response.getCode())){
			analysisData = response.getData();
			if(analysisData != null){
				// Makes the list visible, since its header holds all the figures.
				sellList.setVisibility(View.VISIBLE);
				// 首页-营销数据
				monthlyCash.setText(analysisData.getFinanceAmount());// 交易额
				orderCount.setText(analysisData.getFinanceOrder_count());// 订单数
				vipCount.setText(analysisData.getFinanceUser_count());// 消费者数
				// 首页-摇红包数据
				vendorCount.setText(analysisData.getLotteryShop_count());// 商家数
				activityCount.setText(analysisData.getLotteryActivity_count());// 活动数
				joinCount.setText(analysisData.getLotteryEnter_user_count());// 参加人数
				totalUsers.setText(analysisData.getShakeTotal_user());// 总人数
				totalTimes.setText(analysisData.getShakeTotal_times());// 总次数
				
				// 首页-优惠券数
				privilegeShopCount.setText(analysisData.getPrivilegeShop_count());// 优惠商家数
				privilegeCount.setText(analysisData.getPrivilege_count());// 优惠券数
				privilegeEnterUserCount.setText(analysisData.getPrivilegeEnter_user_count());// 参与人数
				privilegeCheckCount.setText(analysisData.getPrivilegeCheck_count());// 核销优惠券数
				privilegeCheckUserCount.setText(analysisData.getPrivilegeCheck_user_count());// 核销人数
				
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not just the first, so returning to this tab always re-fetches the
		// figures.
		requestData();
	}

	@Override
	public void loadData() {
		
		// A fresh request object is built on each load; requestData below relies on it.
		analysisRequest = new DataAnalysisRequest(context);
		super.loadData();
		requestData();
	}


	private void initViews() {
		sellList = (XListView) findViewById(R.id.sell_list);
		headView = (LinearLayout) View.inflate(this,R.layout.layout_statistics_head, null);
		sellList.addHeaderView(headView);
		// No adapter rows are shown, so the header is the whole content of the list.
		sellList.setAdapter(null);
		sellList.setPullRefreshEnable(true);
		// Load-more is off because there is no paged data, which is also why onLoadMore is empty.
		sellList.setPullLoadEnable(false);
		sellList.setXListViewListener(this);

		moneyDataLayout = (LinearLayout) headView.findViewById(R.id.layout_money_data);
		yaoDataLayout = (RelativeLayout) headView.findViewById(R.id.layout_yao_data);
		
		buyButton = (TextView) findViewById(R.id.btn_right);
		buyButton.setOnClickListener(this);

		//摇红包数据
		vendorCountLayout = (LinearLayout) headView.findViewById(R.id.vendor_count);
		vendorCount = (TextView) headView.findViewById(R.id.text_vendor_count);
		activityCountLayout = (LinearLayout) headView.findViewById(R.id.activity_count);
		activityCount = (TextView) headView.findViewById(R.id.text_activity_count);
		monthlyCash = (TextView) headView.findViewById(R.id.monthly_cash);	
		joinCountLayout = (LinearLayout) headView.findViewById(R.id.join_count);
		joinCount = (TextView) headView.findViewById(R.id.text_join_count);
		totalUsers = (TextView) headView.findViewById(R.id.content_zongrenshu);
		totalTimes = (TextView) headView.findViewById(R.id.content_zongcishu);
		//营销数据
		orderCountLayout = (LinearLayout) headView.findViewById(R.id.order_count);
		orderCountLayout.setOnClickListener(this);
		orderCount = (TextView) headView.findViewById(R.id.text_order_count);
		vipCountLayout = (LinearLayout) headView.findViewById(R.id.vip_count);
		vipCountLayout.setOnClickListener(this);
		vipCount = (TextView) headView.findViewById(R.id.text_vip_count);
		//优惠券数据
		privilegeShopCount = (TextView) headView.findViewById(R.id.text_youhui_vendor_count);
		privilegeCount = (TextView) headView.findViewById(R.id.text_youhui_count);
		privilegeEnterUserCount = (TextView) headView.findViewById(R.id.youhui_join_count);
		privilegeCheckCount = (TextView) headView.findViewById(R.id.hexiao_count);
		privilegeCheckUserCount = (TextView) headView.findViewById(R.id.hexiao_renshu);
		
		payTopBar = (RelativeLayout) findViewById(R.id.topbar_pay);
		noPayTopBar = (RelativeLayout) findViewById(R.id.topbar_no_pay);
		dataRadioGroup = (RadioGroup) findViewById(R.id.data_radio);
		
		//是否显示财务数据
		String showFinanceData = prefs.getString("prefs_str_boolean_finance_data", "");
    	if("true".equals(showFinanceData)){
			payTopBar.setVisibility(View.VISIBLE);
			noPayTopBar.setVisibility(View.GONE);
    		buyButton.setVisibility(View.VISIBLE);
			moneyDataLayout.setVisibility(View.VISIBLE);
			yaoDataLayout.setVisibility(View.GONE);
			dataRadioGroup.setVisibility(View.VISIBLE);
			// The checked-change listener is attached only in the finance branch; in the other
			// branch the group is hidden and has no listener.
			dataRadioGroup.setOnCheckedChangeListener(new NewDataStatisticsCheckListener(this));
    	}else{
    		moneyDataLayout.setVisibility(View.GONE);
    		yaoDataLayout.setVisibility(View.VISIBLE);
			payTopBar.setVisibility(View.GONE);
			noPayTopBar.setVisibility(View.VISIBLE);
			buyButton.setVisibility(View.GONE);
			dataRadioGroup.setVisibility(View.GONE);
    	}
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh runs the whole loadData path, recreating the request before sending
		// it.
		loadData();
	}

	@Override
	public void onLoadMore() {
		
	}
	@Override
	public void onClick(View v) {
		// The base handler runs first, then the buy button, order row or member row is matched by
		// identity.
		super.onClick(v);
		if(v.equals(buyButton)){//buy
			startActivity(new Intent(this, MobileBuyActivity.class));	
		}else if(v.equals(orderCountLayout)){
			startActivity(new Intent(this, OrderRecordListActivity.class));
		}else if(v.equals(vipCountLayout)){
			// The action is the one TabMainActivity registers TabSwitchReceiver for.
			sendBroadcast(new Intent("com.selrevik.robot.open_viplist"));
		}
	}
}
