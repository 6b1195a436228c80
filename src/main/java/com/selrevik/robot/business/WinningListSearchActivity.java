/*
 * Searches one activity's winner list, given by the "id" extra, by keyword, with results shown
 * page by page in an XListView. The search button resets paging to page 1 and calls search, and
 * the refresh listener calls search again for later pages. The "type" extra selects a lottery
 * search request when it is 0, or a picture search request otherwise. Both kinds of request report
 * to ShowPicSearchCallback.
 */
package com.selrevik.robot.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.LuckyMan;
import com.selrevik.robot.dataservice.request.BaseRequest;
import com.selrevik.robot.dataservice.request.LotterySearchRequest;
import com.selrevik.robot.dataservice.request.ShowPicSearchRequest;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖名单搜索
 */
public class WinningListSearchActivity extends BaseActivity {

	private EditText searchInput;
	private TextView searchButton;
	
	
	XListView listView;
	LuckyManArrayAdapter adapter;
	
	/**
	 * The same list instance is passed to LuckyManArrayAdapter, so changes to it appear after
	 * notifyDataSetChanged.
	 */
	List<LuckyMan> results = new ArrayList<LuckyMan>();
	private String activityId;
	private int searchType;
	/**
	 * The keyword is captured only when page 1 is requested, so later pages keep the same keyword
	 * even if the input is edited in between.
	 */
	private String searchKey;
	int pageIndex = 1;
	/**
	 * The flag gates search(): calls made while it is true send nothing.
	 */
	boolean loading = false;		//请求发送后就置为true，请求结束（无论成功失败）置为false
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityId = getIntent().getStringExtra("id");
		searchType = getIntent().getIntExtra("type", 0);
		setContentView(R.layout.activity_winninglistsearch);
		hideTopbar();
		((ImageView) findViewById(R.id.back)).setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.search_key);
		searchButton = (TextView) findViewById(R.id.searchtv);
		searchButton.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.search_listview);
		listView.setPullRefreshEnable(true);
		// Load-more starts disabled because there are no results yet.
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(true);
		adapter = new LuckyManArrayAdapter(this, results);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setXListViewListener(new WinningSearchRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.searchtv) {
			String keyString = searchInput.getText().toString().trim();
			// The keyword is trimmed only for this emptiness check; search() reads the untrimmed
			// text.
			if (TextUtils.isEmpty(keyString)) {
				showToast("请输入搜索关键字");
			} else {
				pageIndex = 1;
				showDialog("");
				search();
			}
		} else if (v.getId() == R.id.back) {
			// The back arrow reuses back-key handling by calling onKeyDown with a synthetic
			// back-key event.
			onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK));
		}
	}
	
	/**
	 * 搜索内容。该方法被刷新事件调用
	 */
	final void search() {
		if(!loading) {
			loading = true;
			// On later pages searchKey is left as it was, so input typed since the first search is
			// not used.
			if(pageIndex == 1) {
				searchKey = searchInput.getText().toString();
			}
			BaseRequest request;
			// Both branches set the same three fields: activity id, keyword, and page index as
			// text, for example "1" for the first page.
			if(searchType == 0) {
				request = new LotterySearchRequest(this);
				((LotterySearchRequest)request).setActivity_id(activityId);
				((LotterySearchRequest)request).setSearch_key(searchKey);
				((LotterySearchRequest)request).setPage_index(pageIndex + "");
			} else {
				request = new ShowPicSearchRequest(this);
				((ShowPicSearchRequest)request).setActivity_id(activityId);
				((ShowPicSearchRequest)request).setSearch_key(searchKey);
				((ShowPicSearchRequest)request).setPage_index(pageIndex + "");
			}
			request.doRequest(new ShowPicSearchCallback(this));
		}
		
	}

}
