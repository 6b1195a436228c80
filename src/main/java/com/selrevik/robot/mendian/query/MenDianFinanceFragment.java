/*
 * Shows paged shop finance results for the filters passed to the constructor. loadData sends a
 * ShopFinanceRequest for pageIndex, and FinanceResponseCallback receives the reply. FinanceHandler
 * then applies the response held in response to the list according to the MSG_ code.
 * Pull-to-refresh restarts at page 1, and the refreshing and loadingMore flags drop repeat
 * requests until resetLoadState clears them. Views must be bound in onCreateView before the first
 * load, because the handler writes to them.
 */
package com.selrevik.robot.mendian.query;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.ApiClient;
import com.example.robot.R;
import com.selrevik.robot.buy.order.OrderListAdapter;
import com.selrevik.robot.dataservice.request.ShopFinanceRequest;
import com.selrevik.robot.dataservice.response.ShopFinanceResponse;
import com.selrevik.robot.view.XListView;

/**
 * 门店品牌/专柜 - 财务查询 列表页
 * 
 */
public class MenDianFinanceFragment extends Fragment implements XListView.XListViewListener {

	/**
	 * A first-page message replaces the adapter, a next-page message appends to it, and a no-data
	 * message clears the list and shows emptyText.
	 */
	public static final int MSG_FIRST_PAGE = 1000;
	public static final int MSG_NEXT_PAGE = 1001;
	public static final int MSG_NO_DATA = 1002;

	Handler messageHandler = new FinanceHandler(this);

	private String title;

	/**
	 * One-based page number sent with each request.
	 */
	int pageIndex = 1;
	ShopFinanceResponse response;
	XListView listView;
	OrderListAdapter adapter;
	Context context;
	LinearLayout errorLayout, contentLayout;
	TextView errorText;
	boolean loadingMore;
	private boolean refreshing;
	TextView totalAmountView, orderCountView;
	private String beginDate;
	private String endDate;
	private String keyType;
	private String keyWord;
	String emptyText = "没有找到相关信息";

	public MenDianFinanceFragment(
			String title, Context context,
			TextView totalAmountView, TextView orderCountView,
			String beginDate, String endDate, String keyWord, String keyType) {
		this.title = title;
		this.context = context;
		this.totalAmountView = totalAmountView;
		this.orderCountView = orderCountView;
		this.keyType = keyType;
		this.keyWord = keyWord;
		this.beginDate = beginDate;
		this.endDate = endDate;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list_orderrecord_fragment_layout,
				container, false);
		listView = (XListView) v.findViewById(R.id.card1_listview);

		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setAutoLoadEnable(true);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setXListViewListener(this);
		errorLayout = (LinearLayout) v.findViewById(R.id.group_error_layout);
		errorText = (TextView) v.findViewById(R.id.group_error);
		contentLayout = (LinearLayout) v.findViewById(R.id.group_layout);

		listView.setOnItemClickListener(new OrderItemClickListener(this));
		errorLayout.setOnClickListener(new RetryClickListener(this));

		loadData();
		return v;
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		// Hides the whole root view while the fragment is not menu-visible. Before onCreateView
		// there is no view to change.
		super.setMenuVisibility(menuVisible);
		// 如果设置为不可见，则用setVisibility设置其view为不可见
		if (this.getView() != null)
			this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		if (!refreshing) {
			refreshing = true;
			// A refresh always goes back to the first page.
			pageIndex = 1;
			loadData();
		}

	}

	@Override
	public void onLoadMore() {
		if (!loadingMore) {
			loadingMore = true;
			// Requests whatever page pageIndex currently holds.
			loadData();
		}
	}

	final void loadData() {
		ShopFinanceRequest request = new ShopFinanceRequest(context);
		request.setBegin_date(beginDate);
		request.setEnd_date(endDate);
		request.setKey_type(keyType);
		request.setKey_word(keyWord);
		// Sent as decimal text, so 1 becomes "1".
		request.setPageindex(new StringBuilder().append(pageIndex).toString());
		ApiClient.sendAsync(context, request, new FinanceResponseCallback(this));
	}

	/**
	 * Must run after each response. Otherwise both flags stay set and every later refresh or
	 * load-more is ignored.
	 */
	final void resetLoadState() {
		this.refreshing = false;
		this.loadingMore = false;
		listView.stopLoadMore();
		listView.stopRefresh();
	}

}
