/*
 * Searches shop managers by keyword across all tabs and shows the results in a paged,
 * pull-to-refresh list. Tapping the search text starts page 1 with a progress dialog, and refresh
 * and load-more reuse search with the current page index. The keyword is captured only on page 1,
 * so later pages keep querying the same term even if the input changes. SearchShopKeeperkCallback
 * handles each reply.
 */
package com.selrevik.robot.systemsetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.ShopClerk;
import com.selrevik.robot.dataservice.request.GetShopKeeperkListByIdRequest;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店长搜索
 */
public class SearchShopKeeperkActivity extends BaseActivity implements XListView.XListViewListener{

	private EditText searchInput;
	/**
	 * Keyword of the current search, fixed when page 1 is requested.
	 */
	private String searchKey;
	XListView listView;
	ShopClerkAdapter adapter;
	List<ShopClerk> clerks = new ArrayList<ShopClerk>();
	/**
	 * 1-based page to request next; reset to 1 for new searches and refreshes.
	 */
	int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchshopkeeperk);
		hideTopbar();
		((ImageView) findViewById(R.id.back)).setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.search_key);
		((TextView) findViewById(R.id.searchtv)).setOnClickListener(this);
		listView = (XListView) findViewById(R.id.search_listview);
		listView.setPullRefreshEnable(true);
		// Load-more starts off; nothing here turns it on, so that is left to the reply handling.
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(true);
		adapter = new ShopClerkAdapter(this, clerks);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.searchtv) {
			// Blank or whitespace-only input shows a toast and sends no request.
			if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
				showToast("请输入搜索关键字");
			} else {
				pageIndex = 1;
				showDialog("");
				search();
			}
		} else if (v.getId() == R.id.back) {
			// Feeds a made-up back-key event into onKeyDown, so the icon takes the same path as
			// the back key.
			onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
	}

	private void search() {
		if (pageIndex == 1) {
			searchKey = searchInput.getText().toString().trim();
		}
		GetShopKeeperkListByIdRequest request = new GetShopKeeperkListByIdRequest(context);
		request.setPage_index(pageIndex + "");
		// TAB_ALL is passed so the search is not limited to one manager tab.
		request.setIscreate(ManageShopKeeperkActivity.TAB_ALL);
		request.setSearchkeyword(searchKey);
		request.doRequest(new SearchShopKeeperkCallback(this));
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 1 and so re-reads the input; an emptied box then sends an empty
		// keyword.
		pageIndex = 1;
		search();
	}

	@Override
	public void onLoadMore() {
		// Load-more keeps the stored keyword and the page index the reply handling left.
		search();
	}
}
