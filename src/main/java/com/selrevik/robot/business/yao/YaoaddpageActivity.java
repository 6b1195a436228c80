/*
 * Searches pages for one beacon, lets the user tick results, and binds the ticked pages' boost ids
 * to that beacon. The beacon comes from the "beacon" extra, which YaodeviceDetailActivity sets
 * before it starts this screen. Searches and loadData reset pageIndex to 1 and go through
 * requestPages, which the loading flag guards; the done button joins the ticked pages and calls
 * bindPages.
 */
package com.selrevik.robot.business.yao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.robot.BasePopwindowActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Beacon;
import com.selrevik.robot.dataservice.entity.Shakearound;
import com.selrevik.robot.dataservice.request.BindPageRequest;
import com.selrevik.robot.dataservice.request.SearchPageListRequest;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class YaoaddpageActivity extends BasePopwindowActivity {
	TextView allTypeButton;
	EditText searchKeyEdit;
	TextView searchDescView;
	XListView searchListView;
	private String[] filterLabels = new String[] { "全部", "楼层", "门牌号",
			"门店名称", "beacon编号", "beacon地址", "页面标题" };
	private String[] searchTypeValues = new String[] { "0", "1", "2", "3", "4",
			"5", "6" };
	private TextView searchButton;
	private int searchType = 0; // 0、全部 1、楼层 2、门牌号 3、门店名称 4、beacon编号
	// 5、beacon地址 6、页面标题
	private String searchKeyword = "";
	List<Shakearound> pages = new ArrayList<Shakearound>();
	ShakearoundAdapter pageAdapter;
	int pageIndex = 1;
	boolean loading = false;

	private Beacon beacon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		beacon = intent.getParcelableExtra("beacon");

		// Reuses the device-adding layout, so the view ids found below are the same ones
		// YaoadddeviceActivity uses.
		setContentView(R.layout.activity_yaoadddevice);
		setTitle("添加页面");
		setRightButton("完成", 14, getResources().getColorStateList(
				R.drawable.select_txt_black_press), -1, this);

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
		// The TYPE_SELECT adapter draws pages; ticks made in rows are stored on the Shakearound
		// items that the done button scans.
		pageAdapter = new ShakearoundAdapter(this, pages, null, ShakearoundAdapter.TYPE_SELECT);
		searchListView.setAdapter(pageAdapter);
		pageAdapter.notifyDataSetChanged();
		searchListView.setXListViewListener(new YaoaddpageRefreshListener(this));
		searchListView.setOnItemClickListener(new YaoaddpageItemClickListener(
				this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_all) {
			showPopup(allTypeButton, filterLabels);
		} else if (v.getId() == R.id.searchtv) {
			// Unlike the device screen, this makes no blank check, so an empty keyword also starts
			// a search from page 1.
			searchKeyword = searchKeyEdit.getText().toString();
			pageIndex = 1;
			showDialog("");
			requestPages();
		} else if (v.getId() == R.id.btn_right) {
			// Builds a comma list of the ticked pages' boost ids; the trailing comma is removed
			// only when at least one id was added, so ids x and y give "x,y".
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < pages.size(); i++) {
				Shakearound p = pages.get(i);
				if (p.isSelect()) {
					buffer.append(p.getBoost_id()).append(",");
				}
			}
			if (buffer.length() > 0) {
				buffer.deleteCharAt(buffer.length() - 1);
				showDialog("");
				bindPages(buffer.toString());
			} else {
				showToast("请选择需要添加的页面后再点完成");
			}
		}
	}

	@Override
	protected void onItemSelected(int position) {
		if (searchType != position) {
			searchType = position;
			allTypeButton.setText(filterLabels[searchType]);
		}
	}

	@Override
	public void loadData() {
		super.loadData();
		pageIndex = 1;
		requestPages();
	}

	final void requestPages() {
		if (!loading) {
			loading = true;
			SearchPageListRequest req = new SearchPageListRequest(this);
			req.setPage_index(pageIndex + "");
			req.setSearch_content(searchKeyword);
			// The type is sent through searchTypeValues, which maps position n to the text of n,
			// so 3 becomes "3".
			req.setSearch_type(searchTypeValues[searchType]);
			req.setBeacons_id(beacon.getBeacons_id());
			req.doRequest(new AddPageListCallback(this));
		}
	}

	private void bindPages(String boost_id_list) {
		BindPageRequest req = new BindPageRequest(this);
		// When no beacon was passed in, only the boost id list is set on the request.
		if (beacon != null) {
			req.setBeacons_id(beacon.getBeacons_id());
			req.setWx_device_id(beacon.getWx_device_id());
		}
		req.setBoost_id_list(boost_id_list);
		req.doRequest(new BindPageCallback(this));
	}
}
