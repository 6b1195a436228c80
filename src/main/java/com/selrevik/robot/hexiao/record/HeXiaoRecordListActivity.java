/*
 * Pages through redeemed-award records in an XListView. loadList requests page pageIndex.
 * ListResponseCallback stores the reply, posts one of the three MSG codes to ListHandler, advances
 * pageIndex, and enables or disables pull-to-load. finishLoad then clears the refreshing and
 * loadingMore flags. These flags stop overlapping refresh or load-more requests and tell the
 * callback whether to append or replace rows.
 */
package com.selrevik.robot.hexiao.record;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.request.CheckedUserListRequest;
import com.selrevik.robot.dataservice.response.CheckedUserListResponse;
import com.selrevik.robot.view.XListView;

import app.network.ApiClient;

public class HeXiaoRecordListActivity extends BaseActivity implements XListView.XListViewListener {
	public static final int MSG_FIRST_PAGE = 1000;
	public static final int MSG_NEXT_PAGE = 1001;
	public static final int MSG_EMPTY = 1002;

	XListView listView;
	/**
	 * The next page to request, starting at 1. The callback raises it after each reply that
	 * reports more pages.
	 */
	int pageIndex = 1;

	/**
	 * Set on entering onRefresh and onLoadMore and cleared only by finishLoad, so a repeat gesture
	 * during a request is ignored.
	 */
	private boolean refreshing;
	boolean loadingMore;

	Context context;

	CheckedUserAdapter adapter;
	CheckedUserListResponse listResponse;

	Handler handler = new ListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hexiaorecord);
		setTitle("核销记录");
		initListView();
	}

	@Override
	public void loadData() {
		super.loadData();
		// context must be set before loadList, which builds the request and the callback's toasts
		// with it.
		context = this;
		loadList();
	}

	private void initListView() {
		listView = (XListView) findViewById(R.id.listview);
		// Pull-to-load stays off until a reply reports has_more_page as "true".
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setAutoLoadEnable(true);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setXListViewListener(this);
	}

	@Override
	public void onRefresh() {
		if (!refreshing) {
			refreshing = true;
			// Resetting to 1 means that, when loadingMore is false, the reply takes the first-page
			// path and replaces the adapter.
			pageIndex = 1;
			loadList();
		}
	}

	@Override
	public void onLoadMore() {
		if (!loadingMore) {
			loadingMore = true;
			loadList();
		}
	}

	final void finishLoad() {
		refreshing = false;
		loadingMore = false;
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	private void loadList() {
		CheckedUserListRequest request = new CheckedUserListRequest(context);
		request.setPage_index(pageIndex + "");
		ApiClient.sendAsync(context, request, new ListResponseCallback(this));
	}

}
