/*
 * Shows this month's sales totals and the latest orders for the shop. A header view carries the
 * totals, and an adapter over a shared order list shows the recent orders below it. The first
 * resume and each pull-to-refresh send an OrderAnalysisRequest. bindData writes the response into
 * both the list and the header. Taps on the header rows open the order records or send the
 * member-list broadcast.
 */
package com.example.robot;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.robot.buy.order.OrderRecordListActivity;
import com.selrevik.robot.dataservice.entity.Order;
import com.selrevik.robot.dataservice.request.OrderAnalysisRequest;
import com.selrevik.robot.dataservice.response.OrderAnalysisResponse;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class StatisticsActivity extends BaseActivity implements
		XListView.XListViewListener {
	private TextView sellMoreButton;
	private XListView sellList;

	private Resources resources;
	private LinearLayout headView;

	private OrderAnalysisRequest orderRequest;

	private TextView monthlyCashText, orderCountText, vipCountText;
	private LinearLayout orderCountLayout, vipCountLayout;
	/**
	 * The same list instance is passed to the adapter in initViews, so bindData must change it in
	 * place rather than replace it.
	 */
	private List<Order> orders = new ArrayList<Order>();
	private app.order.OrderAdapter orderAdapter;

	/**
	 * Makes onResume fetch only once; later updates come from pull-to-refresh.
	 */
	private boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics);
		resources = getResources();

		hideTopbarDivider();
		setTopbarBackground(resources.getColor(R.color.theme_color_orange));
		setTitle(getString(R.string.app_name), -1,
				resources.getColor(R.color.white));
		// The right top-bar button gets its own listener object instead of going through onClick.
		setRightButton("手机收款", -1, getResources().getColorStateList(R.drawable.select_txt_white_press), R.drawable.select_shoujishoukuanbai, new StatisticsBuyClickListener(this));

		initViews();
	}

	@Override
	public void loadData() {
		// Recreated on each load; requestOrders needs it to be set first.
		orderRequest = new OrderAnalysisRequest(context);

		super.loadData();
		requestOrders();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.equals(orderCountLayout)) {
			startActivity(new Intent(context, OrderRecordListActivity.class));
		} else if (v.equals(vipCountLayout)) {
			sendBroadcast(new Intent("com.selrevik.robot.open_viplist"));
		} else if (v.equals(sellMoreButton)) {
			startActivity(new Intent(context, OrderRecordListActivity.class));
		}
	}

	// ==================================================
	// network
	// ==================================================
	private void requestOrders() {
		orderRequest.doRequest(new OrderAnalysisCallback(this));
	}

	/**
	 * Package-private so classes in this package, such as the callback handed this activity, can
	 * call it; the refresh header is stopped before the success check, so it always closes.
	 */
	void bindData(OrderAnalysisResponse response) {
		sellList.stopRefresh();

		if (response != null && "0".equals(response.getCode())) {
			// This local hides the field of the same name; this.orders below is the adapter's
			// list.
			List<Order> orders = response.getLatest_orders();
			// Clearing and refilling keeps the adapter's reference valid; for example, 5 old
			// orders and 3 new ones leave exactly the 3 new ones after notifyDataSetChanged.
			this.orders.clear();
			this.orders.addAll(orders);
			orderAdapter.notifyDataSetChanged();

			monthlyCashText.setText(response.getTotal_amount());
			orderCountText.setText(response.getTotal_order());
			vipCountText.setText(response.getMembers());
		}
	}

	// ==================================================
	// initialization
	// ==================================================
	private void initViews() {
		sellList = (XListView) findViewById(R.id.sell_list);
		headView = (LinearLayout) View.inflate(this,
				R.layout.headview_statistics, null);
		sellList.addHeaderView(headView);
		// The adapter is built over the field list, which starts empty, so the list shows only the
		// header until data arrives.
		orderAdapter = new app.order.OrderAdapter(orders, context);
		sellList.setAdapter(orderAdapter);
		sellList.setPullRefreshEnable(true);
		sellList.setPullLoadEnable(false);
		sellList.setXListViewListener(this);

		orderCountText = (TextView) headView.findViewById(R.id.text_order_count);
		vipCountText = (TextView) headView.findViewById(R.id.text_vip_count);
		
		orderCountLayout = (LinearLayout) headView.findViewById(R.id.order_count);
		orderCountLayout.setOnClickListener(this);
		vipCountLayout = (LinearLayout) headView.findViewById(R.id.vip_count);
		vipCountLayout.setOnClickListener(this);

		sellMoreButton = (TextView) headView.findViewById(R.id.sell_more);
		sellMoreButton.setOnClickListener(this);
		monthlyCashText = (TextView) headView.findViewById(R.id.monthly_cash);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before the request so a later resume will not send it again.
		if (firstLoad) {
			firstLoad = false;
			requestOrders();
		}
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	@Override
	public void onLoadMore() {
		
	}

}
