/*
 * Shows one shake-around page passed in the "info" extra. A list header holds its icon, title and
 * description, and below it are the beacons bound to the page. The page id read in onCreate drives
 * loadPageDetail. The response goes through applySearchResponse, which refreshes the header, the
 * unbound count and the shared devices list that the adapter renders. Header buttons open the edit
 * screen or a two-choice add-device dialog, the title-bar button deletes the page, and results
 * from the edit screen trigger a reload.
 */
package com.selrevik.robot.business.yao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Beacon;
import com.selrevik.robot.dataservice.entity.Shakearound;
import com.selrevik.robot.dataservice.request.BindDeviceRequest;
import com.selrevik.robot.dataservice.request.DeletePageRequest;
import com.selrevik.robot.dataservice.request.SearchPageRequest;
import com.selrevik.robot.dataservice.response.SearchPageResponse;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.view.ConfirmDialog;
import com.selrevik.robot.view.SelectDialog;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YaopageDetailActivity extends BaseActivity {

	private ImageView editButton;
	private TextView listInfoView;
	private AsyncImageView icon;
	private TextView nameView;
	private TextView desView;
	private XListView listView;
	private BeaconAdapter adapter;
	private TextView addButton;
	
	/**
	 * Options for the add-device dialog: each map has "k" as the option key ("0" for all devices,
	 * "1" for some devices) and "v" as its label. The list is filled once, at the end of onCreate.
	 */
	List<Map<String, String>> menuItems = new ArrayList<Map<String, String>>();
	
	public static final int REQUEST_CODE_DETAIL = 1092;
	
	/**
	 * Starts empty, so loadPageDetail refuses to send a request when no page was passed in.
	 */
	private String boostId = "";
	Shakearound pageInfo;
	/**
	 * This is the same list instance the adapter holds, so it is only cleared and refilled in
	 * place, never reassigned.
	 */
	List<Beacon> devices = new ArrayList<Beacon>();
	/**
	 * Holds the unbound-device count as a string, exactly as the server returns it.
	 */
	String notBindCount = "0";
	
	private Handler handler = new YaopageDetailHandler(YaopageDetailActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageInfo = getIntent().getParcelableExtra("info");
		if(pageInfo != null){
			// boostId stays "" when the "info" extra is missing.
			boostId = pageInfo.getBoost_id();
		}
		setContentView(R.layout.activity_yaopagedetail);
		setTitle("页面详情");
		
		setRightButton("删除此页", 14.0F, getResources().getColorStateList(R.drawable.select_txt_black_press), -1, this);
		listView = (XListView) findViewById(R.id.listview);
		View headerView = getLayoutInflater().inflate(R.layout.yaopagedetail_header, null);
		// The header is part of the list, so it scrolls together with the device rows.
		listView.addHeaderView(headerView);
		// Pull-to-refresh, load-more and auto-load are all off, so the rows change only through
		// loadPageDetail.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(false);
		adapter = new BeaconAdapter(YaopageDetailActivity.this, devices, handler, BeaconAdapter.MODE_DELETE);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setXListViewListener(new NoOpListViewListener(this));
		
		icon = (AsyncImageView) headerView.findViewById(R.id.image);
		icon.loadUrl(pageInfo.getIcon_url());
		nameView = (TextView) headerView.findViewById(R.id.page_name);
		nameView.setText(pageInfo.getTitle());
		desView = (TextView) headerView.findViewById(R.id.page_des);
		desView.setText(pageInfo.getDescription());
		editButton = (ImageView) headerView.findViewById(R.id.imgedit);
		editButton.setOnClickListener(this);
		
		listInfoView = (TextView) headerView.findViewById(R.id.listinfo);
		addButton = (TextView) headerView.findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);
				
		Map<String, String> map = new HashMap<String, String>();
		map.put("k", "0");
		map.put("v", "添加所有设备");
		menuItems.add(map);
		map = new HashMap<String, String>();
		map.put("k", "1");
		map.put("v", "添加部分设备");
		menuItems.add(map);
	}

	@Override
	public void loadData() {
		super.loadData();
		loadPageDetail();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.btn_right){
			//删除
			final ConfirmDialog dialog = new ConfirmDialog(YaopageDetailActivity.this);
			dialog.showLine();
			// Deletion is only offered when no devices are listed. With any bound device the
			// dialog just says they must be removed first, and it gets no cancel button.
			if(devices.size() > 0){
				dialog.setContent("删除失败，请先删除与此页面关联的设备");
			}
			else{
				dialog.setContent("您确认要删除此页面吗");
				dialog.showCenterLine();
				dialog.setCancelButton("取消", new DismissDialogListener(YaopageDetailActivity.this, dialog));
			}
			dialog.setOkButton("确认", new YaopageDetailCloseListener(YaopageDetailActivity.this, dialog));
			dialog.show();
		}
		else if(v.getId() == R.id.imgedit){
			//编辑
			Intent intent = new Intent(YaopageDetailActivity.this, YaoyiyaoSetActivity.class);
			intent.putExtra("info", pageInfo);
			intent.putExtra("isedit", true);
			// Uses request code 0; the reply is told apart by its result code in onActivityResult.
			startActivityForResult(intent, 0);
		}
		else if(v.getId() == R.id.btn_add){
			SelectDialog dialog = new SelectDialog(YaopageDetailActivity.this, "添加设备", menuItems, handler, 1);
			dialog.show();
		}
	}
	
	/**
	 * Header fields are replaced only when the response carries a page detail; otherwise the
	 * previous pageInfo is kept. The device list is always cleared, so null or empty data leaves
	 * zero rows. For example, three returned beacons give the label "关联的设备列表(3个)".
	 */
	void applySearchResponse(SearchPageResponse response) {
		Shakearound detail = response.getPagedetail();
		if(detail != null){
			pageInfo = detail;
			icon.loadUrl(pageInfo.getIcon_url());
			nameView.setText(pageInfo.getTitle());
			desView.setText(pageInfo.getDescription());
		}
		notBindCount = response.getNotbindcount();
		devices.clear();
		if(response.getData() != null && response.getData().size() > 0){
			devices.addAll(response.getData());
		}
		listInfoView.setText("关联的设备列表(" + devices.size() + "个)");
		adapter.notifyDataSetChanged();
	}

	final void loadPageDetail() {
		// Also reached when the activity started without a page, because boostId then stays empty.
		if(TextUtils.isEmpty(boostId)){
			showToast("id为空");
			return;
		}
		SearchPageRequest request = new SearchPageRequest(YaopageDetailActivity.this);
		request.setBoost_id(boostId);
		request.doRequest(new SearchPageCallback(YaopageDetailActivity.this));
	}
	
	final void deletePage(){
		//删除页面请求
		DeletePageRequest request = new DeletePageRequest(YaopageDetailActivity.this);
		// Takes the id from pageInfo, which applySearchResponse may have replaced with the
		// server's copy.
		request.setBoost_id(pageInfo.getBoost_id());
		request.doRequest(new DeletePageCallback(YaopageDetailActivity.this));
	}
	
	void bindDevice(String deviceId, String type){
		//关联设备
		BindDeviceRequest request = new BindDeviceRequest(YaopageDetailActivity.this);
		request.setBind_type(type);
		request.setWx_device_id(deviceId);
		request.setBoost_id(pageInfo.getBoost_id());
		// Only bind type "1" adds the isall flag; any other type sends the device id without it.
		if("1".equals(type)){
			request.setIsall("1");
		}
		request.doRequest(new BindDeviceCallback(YaopageDetailActivity.this, type));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result codes 108 and 1923 are handled the same way: show a progress dialog and reload
		// the page detail.
		if(resultCode == 108){
			showDialog("");
			loadPageDetail();
		}
		else if(resultCode == 1923){
			showDialog("");
			loadPageDetail();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
