/*
 * Two-page statistics overview: a ViewPager holds two pull-to-refresh lists, each with a header
 * view showing figures from one DataAnalysisRequest. A radio group in the custom top bar and a
 * page listener keep the selected tab and page in step through helper listener classes. Pulling
 * either list calls onRefresh, which reruns loadData; the callback hands the response to showData,
 * which fills both headers and stops both refresh indicators. loadData first runs from
 * setContentViewWithTopbar, before initViews, and onResume requests once more on first show.
 */
package com.example.robot;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevik.robot.buy.MobileBuyActivity;
import com.selrevik.robot.buy.order.OrderRecordListActivity;
import com.selrevik.robot.dataservice.entity.Order;
import com.selrevik.robot.dataservice.request.DataAnalysisRequest;
import com.selrevik.robot.dataservice.response.DataAnalysisResponse;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 概览页面，由topbar和viewpager共同实现的两页
 */
public class DataStatisticsActivity extends BaseActivity implements
		View.OnClickListener, XListView.XListViewListener {

	// 两页列表各自的headview
	private LinearLayout moneyHeadView;
	private LinearLayout yaoHeadView;
	// 带切换按钮的topbar
	private RelativeLayout topbar;
	// 没有按钮的topbar
	private RelativeLayout topbarNoPay;
	private RadioGroup radioGroup;
	RadioButton moneyRadio;
	RadioButton yaoRadio;

	private TextView buyButton;
	/**
	 * Created in loadData, which BaseActivity calls during setContentViewWithTopbar, so it is set
	 * before onResume's requestData uses it.
	 */
	private DataAnalysisRequest request;
	private DataAnalysisResponse.DataAnalysisData data;

	private app.order.OrderAdapter adapter;
	private XListView moneyList;
	private XListView yaoList;
	TextView orderCountText;
	TextView vipCountText;
	LinearLayout orderCountLayout;
	LinearLayout vipCountLayout;
	LinearLayout vendorCountLayout;
	LinearLayout activityCountLayout;
	LinearLayout joinCountLayout;
	TextView vendorCountText;
	TextView activityCountText;
	TextView joinCountText;
	TextView shakeTotalUserText;
	TextView shakeTotalTimesText;

	ViewPager viewPager;
	private TextView sellMoreText;

	private TextView monthlyCashText;
	private List<Order> orders = new ArrayList<Order>();
	private List<View> pageViews = new ArrayList<View>();

	/**
	 * 第一次加载的时候，用户会在onResume之中就进行数据加载，之后用户只能手动刷新了。
	 * 所以用firstLoad来区分之前和之后。
	 */
	private boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithTopbar(R.layout.activity_data_statistic,
				R.layout.layout_top_statistics);
		initViews();
	}

	private void requestData() {
		// Reuses the request made by the latest loadData; the callback holds this activity to
		// deliver results.
		request.doRequest(new DataAnalysisCallback(this));
	}

	/**
	 * 更新界面上展示的内容
	 */
	void showData(DataAnalysisResponse response) {
		// Both lists stop refreshing on every response, including null or failed ones.
		moneyList.stopRefresh();
		yaoList.stopRefresh();

		if (response != null) {
			// Only code "0" with non-null data updates the screen; otherwise the previous figures
			// stay.
			if ("0".equals(response.getCode())) {
				data = response.getData();
				if (data != null) {
					adapter.notifyDataSetChanged();
					monthlyCashText.setText(data.getFinanceAmount());
					orderCountText.setText(data.getFinanceOrder_count());
					vipCountText.setText(data.getFinanceUser_count());
					vendorCountText.setText(data.getLotteryShop_count());
					activityCountText.setText(data.getLotteryActivity_count());
					joinCountText.setText(data.getLotteryEnter_user_count());
					shakeTotalUserText.setText(data.getShakeTotal_user());
					shakeTotalTimesText.setText(data.getShakeTotal_times());
				}
			}
		}
	}

	private Handler handler = new DataStatisticsHandler(this);

	@Override
	public void loadData() {
		// A new request object each time; super.loadData shows the loading panel because this
		// class declares loadData.
		request = new DataAnalysisRequest(context);
		super.loadData();
		requestData();
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	/**
	 * 界面初始化
	 */
	private void initViews() {
		// Both lists are inflated standalone and become pager pages in the order added to
		// pageViews: money first, then the shake page.
		moneyList = (XListView) getLayoutInflater().inflate(
				R.layout.layout_data_money, null);
		yaoList = (XListView) getLayoutInflater().inflate(R.layout.layout_data_yao,
				null);

		viewPager = (ViewPager) findViewById(R.id.myViewPager);

		// topbar is the frame's outer top-bar container from BaseActivity; topbar_no_pay comes
		// from the custom top-bar layout and is hidden.
		topbar = (RelativeLayout) findViewById(R.id.topbar);
		topbarNoPay = (RelativeLayout) findViewById(R.id.topbar_no_pay);
		// This btn_right is found in the custom top bar; its clicks go to this class's onClick.
		buyButton = (TextView) findViewById(R.id.btn_right);
		buyButton.setOnClickListener(this);

		topbar.setVisibility(View.VISIBLE);
		topbarNoPay.setVisibility(View.GONE);
		buyButton.setVisibility(View.VISIBLE);

		radioGroup = (RadioGroup) findViewById(R.id.data_radio);
		radioGroup.setVisibility(View.VISIBLE);
		moneyRadio = ((RadioButton) findViewById(R.id.button_money));
		yaoRadio = (RadioButton) findViewById(R.id.button_yao);
		radioGroup.setOnCheckedChangeListener(new DataStatisticsCheckListener(
				this));

		// 初始化第一页
		pageViews.add(moneyList);
		moneyHeadView = (LinearLayout) View.inflate(this,
				R.layout.headview_statistics, null);
		moneyList.addHeaderView(moneyHeadView);
		adapter = new app.order.OrderAdapter(orders, context);
		moneyList.setAdapter(adapter);
		moneyList.setPullRefreshEnable(true);
		moneyList.setPullLoadEnable(false);
		moneyList.setXListViewListener(this);

		// 添加清单页面顶部的headview中的动态元素
		orderCountText = (TextView) moneyHeadView
				.findViewById(R.id.text_order_count);
		vipCountText = (TextView) moneyHeadView.findViewById(R.id.text_vip_count);
		orderCountLayout = (LinearLayout) moneyHeadView
				.findViewById(R.id.order_count);
		orderCountLayout.setOnClickListener(this);
		vipCountLayout = (LinearLayout) moneyHeadView.findViewById(R.id.vip_count);
		vipCountLayout.setOnClickListener(this);
		sellMoreText = (TextView) moneyHeadView.findViewById(R.id.sell_more);
		sellMoreText.setOnClickListener(this);
		monthlyCashText = (TextView) moneyHeadView
				.findViewById(R.id.monthly_cash);

		// 初始化第二页
		pageViews.add(yaoList);
		yaoHeadView = (LinearLayout) View.inflate(this,
				R.layout.headview_statistics_yao, null);
		yaoList.addHeaderView(yaoHeadView);
		// The second page shows only its header, so it gets no adapter.
		yaoList.setAdapter(null);
		yaoList.setPullRefreshEnable(true);
		yaoList.setPullLoadEnable(false);
		yaoList.setXListViewListener(this);

		// 添加摇一摇页面的动态元素
		vendorCountLayout = (LinearLayout) yaoHeadView.findViewById(R.id.vendor_count);
		vendorCountText = (TextView) yaoHeadView.findViewById(R.id.text_vendor_count);
		activityCountLayout = (LinearLayout) yaoHeadView.findViewById(R.id.activity_count);
		activityCountText = (TextView) yaoHeadView.findViewById(R.id.text_activity_count);
		joinCountLayout = (LinearLayout) yaoHeadView.findViewById(R.id.join_count);
		joinCountText = (TextView) yaoHeadView.findViewById(R.id.text_join_count);
		shakeTotalUserText = (TextView) yaoHeadView.findViewById(R.id.content_zongrenshu);
		shakeTotalTimesText = (TextView) yaoHeadView.findViewById(R.id.content_zongcishu);

		DataStatisticsPagerAdapter pagerAdapter = new DataStatisticsPagerAdapter(
				pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new DataStatisticsPageListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// firstLoad makes onResume request only once; later updates come from pull-to-refresh.
		if (firstLoad) {
			firstLoad = false;
			requestData();
		}
	}

	@Override
	public void onClick(View v) {
		// super handles the back and reload ids; the checks below compare view identity.
		super.onClick(v);
		if (v.equals(buyButton)) {
			startActivity(new Intent(DataStatisticsActivity.this,
					MobileBuyActivity.class));
		}  else if (v.equals(orderCountLayout)) {
			startActivity(new Intent(DataStatisticsActivity.this, OrderRecordListActivity.class));
		} else if(v.equals(vipCountLayout)) {
			// Opening the member list is left to whatever receiver listens for this action.
			sendBroadcast(new Intent("com.selrevik.robot.open_viplist"));
		}
	}

	/**
	 * Left empty because pull-to-load is disabled on both lists.
	 */
	@Override
	public void onLoadMore() {

	}
}
