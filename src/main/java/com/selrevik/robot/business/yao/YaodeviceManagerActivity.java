/*
 * Shows the paged list of all devices and, on the same screen, a separate search mode with its own
 * list, adapter, keyword and page index. Tapping the search entry swaps the device layout for the
 * search layout; back, from the key or the back icon, swaps them again and clears the search
 * state. Both lists load through requestBeacons, whose isSearch flag picks the fields to send and
 * is passed on to the callback; one shared loading flag stops a second request from starting while
 * it is set.
 */
package com.selrevik.robot.business.yao;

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
import com.selrevik.robot.dataservice.entity.Beacon;
import com.selrevik.robot.dataservice.request.BeaconsListRequest;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class YaodeviceManagerActivity extends BasePopwindowActivity {
	private LinearLayout deviceListLayout;
	private LinearLayout searchEntryLayout;
	XListView deviceListView;
	BeaconAdapter deviceAdapter;
	private LinearLayout searchListLayout;
	EditText searchKeyEdit;
	TextView searchDescView;
	XListView searchListView;
	TextView allTypeButton;
	private TextView searchButton;
	private String[] filterLabels = { "全部", "楼层", "门牌号", "门店名称", "beacon编号",
			"beacon地址", "页面标题" };
	private String[] searchTypeValues = { "0", "1", "2", "3", "4", "5", "6" };
	private int searchType = 0; // 0、全部 1、楼层 2、门牌号 3、门店名称 4、beacon编号 5、beacon地址
								// 6、页面标题
	List<Beacon> beacons = new ArrayList<Beacon>();
	BeaconAdapter searchAdapter;
	int pageIndex = 1;
	private String searchKeyword = "";
	List<Beacon> searchResults = new ArrayList<Beacon>();
	int searchPageIndex = 1;
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaodevicemanager);
		setTitle("设备管理");
		setTitleCount("0");

		deviceListLayout = (LinearLayout) findViewById(R.id.yaodevicelist);
		searchEntryLayout = (LinearLayout) findViewById(R.id.yaodevicesearch);
		searchEntryLayout.setOnClickListener(this);
		deviceListView = (XListView) findViewById(R.id.device_listview);
		deviceListView.setPullLoadEnable(true);
		deviceListView.setPullRefreshEnable(false);
		deviceListView.setAutoLoadEnable(true);
		deviceAdapter = new BeaconAdapter(this, beacons, null, BeaconAdapter.MODE_NEXT);
		deviceListView.setAdapter(deviceAdapter);
		deviceAdapter.notifyDataSetChanged();
		deviceListView.setXListViewListener(new YaodeviceManagerPageListener(this));
		deviceListView
				.setOnItemClickListener(new YaodeviceManagerItemClickListener(
						this));

		searchListLayout = (LinearLayout) findViewById(R.id.searchlist);
		allTypeButton = (TextView) findViewById(R.id.btn_all);
		allTypeButton.setOnClickListener(this);
		searchKeyEdit = (EditText) findViewById(R.id.search_key);
		searchButton = (TextView) findViewById(R.id.searchtv);
		searchButton.setOnClickListener(this);
		searchDescView = (TextView) findViewById(R.id.search_desc);
		searchListView = (XListView) findViewById(R.id.search_listview);
		searchListView.setPullLoadEnable(true);
		searchListView.setPullRefreshEnable(false);
		searchListView.setAutoLoadEnable(true);
		searchAdapter = new BeaconAdapter(this, searchResults, null, BeaconAdapter.MODE_NEXT);
		searchListView.setAdapter(searchAdapter);
		searchAdapter.notifyDataSetChanged();
		searchListView.setXListViewListener(new YaodeviceManagerRefreshListener(this));
		searchListView
				.setOnItemClickListener(new YaodeviceManagerSearchItemClickListener(
						this));

		ImageView backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		
		// loadData picks the list by which layout is visible, so this loads whichever list the
		// layout shows first.
		loadData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.yaodevicesearch) {
			deviceListLayout.setVisibility(View.GONE);
			searchListLayout.setVisibility(View.VISIBLE);
			searchAdapter.notifyDataSetChanged();
			// Search mode hides the top bar, and the back handling shows it again.
			hideTopbar();
		} else if (v.getId() == R.id.btn_all) {
			showPopup(allTypeButton, filterLabels);
		} else if (v.getId() == R.id.searchtv) {
			// Blank keywords are rejected; a valid search restarts at search page 1, while the
			// device list keeps its own page index.
			if (TextUtils.isEmpty(searchKeyEdit.getText().toString().trim())) {
				showToast("请输入搜索关键字");
			} else {
				searchKeyword = searchKeyEdit.getText().toString();
				searchPageIndex = 1;
				showDialog("");
				requestBeacons(true);
			}
		} else if (v.getId() == R.id.back) {
			// The on-screen back icon goes through onKeyDown, so it leaves search mode or closes
			// the screen just as the back key does.
			onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP,
					KeyEvent.KEYCODE_BACK));
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is always consumed here; other keys go to the base class.
	    boolean result = true;
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (deviceListLayout.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                // Leaving search mode resets every piece of search state, so the next entry into
                // search starts empty from page 1.
                deviceListLayout.setVisibility(View.VISIBLE);
                searchListLayout.setVisibility(View.GONE);
                hideKeyboard(searchKeyEdit);
                showTopbar();
                
                searchKeyEdit.setText("");
                searchResults.clear();
                searchAdapter.notifyDataSetChanged();
                searchKeyword = "";
                searchPageIndex = 1;
                searchDescView.setText("");
                if (beacons.size() > 0) {
                    showContent();
                }
                // Clearing loading lets the device list request again, even if a search request
                // set the flag and has not yet been answered.
                loading = false;
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
	    return result;
	}

	@Override
	public void loadData() {
	    // deviceListLayout is null until onCreate has found it, so a call before that does
	    // nothing.
	    if (deviceListLayout != null) {
	        super.loadData();
	        if (deviceListLayout.getVisibility() == View.VISIBLE) {
	            requestBeacons(false);
	        } else {
	            requestBeacons(true);
	        }
	    }
	}

	void requestBeacons(boolean isSearch) {
		if (!loading) {
			loading = true;
			BeaconsListRequest req = new BeaconsListRequest(this);
			// With isSearch, the request gets searchPageIndex, the keyword and the chosen type;
			// without it, pageIndex, an empty key and type "0". Boost id "0" goes out in both
			// cases.
			if (isSearch) {
				req.setPage_index(searchPageIndex + "");
				req.setSearch_key(searchKeyword);
				req.setSearch_type(searchType + "");
			} else {
				req.setPage_index(pageIndex + "");
				req.setSearch_key("");
				req.setSearch_type("0");
			}
			req.setBoost_id("0");
			req.doRequest(new DeviceManagerListCallback(this, isSearch));
		}
	}

	final void setTitleCount(String count) {
        // The span covers the brackets and the count: for count "12" the title 设备管理(12) is 8
        // characters long, and indices 4 to 8 cover "(12)", which is drawn at 14 dp.
        String title = "设备管理(" + count +")";
        SpannableString text = new SpannableString(title);
        text.setSpan(new AbsoluteSizeSpan(14, true), 4, 
            4 + count.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(text);
    }

	@Override
	protected void onItemSelected(int position) {
	    // Unlike the add screens, this sets the type and the label even when the same position is
	    // picked again.
	    searchType = position;
        allTypeButton.setText(filterLabels[searchType]);
	}
}
