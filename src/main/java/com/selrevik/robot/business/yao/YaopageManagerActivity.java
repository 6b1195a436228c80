/*
 * Lists shake-around pages in two modes that share one request path: a paged browse list and a
 * keyword search with a field filter. Each mode has its own list view, adapter, result list and
 * page counter. requestPages builds the request for the current mode, and a single requesting flag
 * keeps at most one request in flight across both modes. Tapping the search bar swaps into search
 * mode, and back swaps out again and wipes the search state. The needRefresh flag checked in
 * onResume and result code 1976 from child screens both lead to a reload from page 1.
 */
package com.selrevik.robot.business.yao;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.BasePopwindowActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Shakearound;
import com.selrevik.robot.dataservice.request.SearchPageListRequest;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class YaopageManagerActivity extends BasePopwindowActivity {
	
	private LinearLayout listLayout;
	private LinearLayout searchLayout;
	private LinearLayout searchListLayout;
	private ImageView backButton;
	private TextView filterButton;
	EditText searchInput;
	private TextView searchButton;
	TextView searchDescView;
	XListView pageListView;
	XListView searchListView;
	ShakearoundAdapter listAdapter;
	ShakearoundAdapter searchAdapter;
	/**
	 * Parallel to filterValues: the label at index i stands for the code at the same index, so
	 * both arrays must keep the same length and order.
	 */
	private String[] filterNames = new String[]{ "全部", "楼层", "门牌号", "门店名称", "beacon编号", "beacon地址", "页面标题" };
	private String[] filterValues = new String[]{ "0", "1", "2", "3", "4", "5", "6" };
	/**
	 * Index into both filter arrays; 0 selects the first entry.
	 */
	private int filterIndex = 0;
	
	List<Shakearound> pageList = new ArrayList<Shakearound>();
	/**
	 * Page counters are 1-based and are reset to 1 whenever a list is reloaded from the start.
	 */
	int pageIndex = 1;
	String searchContent = "";
	List<Shakearound> searchResults = new ArrayList<Shakearound>();
	int searchPageIndex = 1;
	/**
	 * Set by requestPages; while it is true, every further requestPages call returns without
	 * sending anything.
	 */
	boolean requesting = false;
	boolean needRefresh = false;
	
	private BroadcastReceiver pageAddedReceiver = new RefreshBroadcastReceiver(YaopageManagerActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so the add-new-page broadcast is received
		// for the whole life of the activity.
		IntentFilter filter = new IntentFilter("com.selrevik.robot.broadcast_addnewpage");
		registerReceiver(pageAddedReceiver, filter);
		
		setContentView(R.layout.activity_yaopagemanager);
		setTitle("页面管理");
		// The title shows a count of 0 until data arrives.
		updateTitle("0");
		
		setRightButton("添加", 14.0F, getResources().getColorStateList(R.drawable.select_txt_black_press), -1, this);
		
		listLayout = (LinearLayout) findViewById(R.id.yaopagelist);
		searchLayout = (LinearLayout) findViewById(R.id.yaopagesearch);
		searchLayout.setOnClickListener(this);
		pageListView = (XListView) findViewById(R.id.select_listview);
		pageListView.setPullRefreshEnable(true);
		pageListView.setPullLoadEnable(false);
		pageListView.setAutoLoadEnable(true);
		listAdapter = new ShakearoundAdapter(this, pageList, null, ShakearoundAdapter.TYPE_NEXT);
		pageListView.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();
		pageListView.setXListViewListener(new YaopageManagerRefreshListener(this));
		pageListView.setOnItemClickListener(new YaopageManagerItemClickListener(this));
		
		searchListLayout = (LinearLayout) findViewById(R.id.searchlist);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		filterButton = (TextView) findViewById(R.id.btn_all);
		filterButton.setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.search_key);
		searchButton = (TextView) findViewById(R.id.searchtv);
		searchButton.setOnClickListener(this);
		searchDescView = (TextView)findViewById(R.id.search_desc);
		searchListView = (XListView) findViewById(R.id.search_listview);
		searchListView.setPullRefreshEnable(true);
		searchListView.setPullLoadEnable(false);
		searchListView.setAutoLoadEnable(true);
		searchAdapter = new ShakearoundAdapter(this, searchResults, null, ShakearoundAdapter.TYPE_NEXT);
		searchListView.setAdapter(searchAdapter);
		searchAdapter.notifyDataSetChanged();
		searchListView.setXListViewListener(new YaopageManagerLoadListener(this));
		searchListView.setOnItemClickListener(new YaopageManagerSearchItemClickListener(this));
		// Called only after all views are bound; loadData does nothing while listLayout is still
		// null.
		loadData();
	}
	
	final void updateTitle(String text){
	    // The span starts at index 4, the "(" after the four title characters, and ends 2 past the
	    // text so it covers both brackets. For text "12" the string has 8 characters, and indices
	    // 4 to 8, "(12)", are drawn at 14dp.
	    SpannableString spanString = new SpannableString("页面管理(" + text + ")");
	    AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);
	    spanString.setSpan(span, 4, 4 + text.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		titleView.setText(spanString);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.yaopagesearch){
			//点击搜索，转到搜索界面
			listLayout.setVisibility(View.GONE);
			searchListLayout.setVisibility(View.VISIBLE);
			searchAdapter.notifyDataSetChanged();
			hideTopbar();
		}
		else if(v.getId() == R.id.btn_all){
			//显示筛选弹框
			showPopup(filterButton, filterNames);
		}
		else if(v.getId() == R.id.searchtv){
			//点击搜索
			if(TextUtils.isEmpty(searchInput.getText().toString().trim())){
				showToast("请输入搜索关键字");
				return;
			}
			searchContent = searchInput.getText().toString();
			// A new keyword always starts from the first result page.
			searchPageIndex = 1;
			showDialog("");
			requestPages(true);
		}
		else if(v.getId() == R.id.btn_right){
			//添加
			startActivityForResult(new Intent(YaopageManagerActivity.this, YaoyiyaoSetActivity.class), 0);
		}
		else if(v.getId() == R.id.back){
			// Sends the on-screen back arrow through onKeyDown, so both back paths share the same
			// mode switch; only the key code is checked there.
			onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// In list mode, back closes the screen. In search mode it returns to the list and
			// resets the keyword, results, description and page counter, so reopening search
			// starts blank; the filter choice is kept.
			if(listLayout.getVisibility() == View.VISIBLE){
				finish();
			}
			else{
				listLayout.setVisibility(View.VISIBLE);
				searchListLayout.setVisibility(View.GONE);
				hideKeyboard(searchInput);
				showTopbar();
				
				searchInput.setText("");
				searchResults.clear();
				searchAdapter.notifyDataSetChanged();
				searchContent = "";
				searchDescView.setText("");
				searchPageIndex = 1;
			}
			return true;
		}
		else{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void loadData() {
		// listLayout is only set once onCreate has found the views, so nothing is requested before
		// that. Whichever layout is visible decides between the browse request and the search
		// request.
		if(listLayout != null){
			super.loadData();
			if(listLayout.getVisibility() == View.VISIBLE){
				requestPages(false);
			}
			else{
				requestPages(true);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the browse list from page 1 once, then clears the flag so later resumes skip the
		// reload.
		if(needRefresh){
			pageIndex = 1;
			showDialog("");
			requestPages(false);
			needRefresh = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(pageAddedReceiver != null){
			unregisterReceiver(pageAddedReceiver);
		}
	}
	
	/**
	 * Browse mode sends pageIndex, empty content and type "0"; search mode sends searchPageIndex,
	 * searchContent and the selected filter code. Nothing here clears requesting, so calls are
	 * ignored until it is set back to false. The search flag handed to the callback tells it which
	 * list the reply belongs to.
	 */
	void requestPages(boolean search){
		if(requesting){
			return;
		}
		requesting = true;
		SearchPageListRequest request = new SearchPageListRequest(YaopageManagerActivity.this);
		if(search){
			// Page numbers are sent as decimal strings.
			request.setPage_index(new StringBuilder().append(searchPageIndex).toString());
			request.setSearch_content(searchContent);
			request.setSearch_type(filterValues[filterIndex]);
		}
		else{
			request.setPage_index(new StringBuilder().append(pageIndex).toString());
			request.setSearch_content("");
			request.setSearch_type("0");
		}
		// The beacons id is "0" in both modes.
		request.setBeacons_id("0");
		request.doRequest(new SearchPageListCallback(YaopageManagerActivity.this, search));
	}
	
	void openPageDetail(Shakearound info){
		Intent intent = new Intent(YaopageManagerActivity.this, YaopageDetailActivity.class);
		intent.putExtra("info", info);
		startActivityForResult(intent, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1976 resets both page counters and reloads whichever list is visible.
		if(resultCode == 1976){
			pageIndex = 1;
			searchPageIndex = 1;
			showDialog("");
			if(listLayout.getVisibility() == View.VISIBLE){
				requestPages(false);
			}
			else{
				requestPages(true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onItemSelected(int which) {
		// A new filter only updates the button label and takes effect on the next search request.
		// which must be a valid index into filterNames, from 0 to 6.
		if(filterIndex != which){
			filterIndex = which;
			filterButton.setText(filterNames[filterIndex]);
		}
	}
	
}
