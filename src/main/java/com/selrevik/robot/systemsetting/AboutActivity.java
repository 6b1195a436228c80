/*
 * Shows the about screen. It loads a QR code image from a URL kept in preferences, and has a row
 * that opens the user agreement in a web view. A second row opens a one-entry contact dialog
 * holding the service phone number passed in by the caller. The contact list is built once in
 * onCreate, and every dialog opened by a tap reuses it.
 */
package com.selrevik.robot.systemsetting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.settle.FeeWebviewActivity;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.view.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutActivity extends BaseActivity{

	private AsyncImageView qrcodeView;
	/**
	 * SelectDialog reads each entry as a map; here only key "v" is set, holding the service phone.
	 */
	private List<Map<String, String>> contactList = new ArrayList<Map<String, String>>();
	private Handler contactHandler = new DialHandler(this);
	private SelectDialog contactDialog;
	private static final String USER_AGREEMENT_PATH = "/doc/weixin/contract/usercontract.html";
	String serviceTel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Null when the caller passes no "service_tel" extra; it goes into the contact entry as
		// is.
		serviceTel = getIntent().getStringExtra("service_tel");
		initViews();
	}
	
	private void initContactList(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("v", this.serviceTel);
		contactList.add(map);
	}
	
	@SuppressWarnings("deprecation")
	private void initViews(){
		this.setTitle("关于");
		qrcodeView = (AsyncImageView) findViewById(R.id.iv_qrcode);
		qrcodeView.setPlaceholderMode(1);
		// When the preference was never saved, an empty string is passed to loadUrl.
		qrcodeView.loadUrl(prefs.getString("prefs_str_appdownload_qrcode", ""));
		((LinearLayout) findViewById(R.id.layout_useragreement)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.layout_phone)).setOnClickListener(this);
		initContactList();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_useragreement:
			Intent intent = new Intent(context, FeeWebviewActivity.class);
			// The full address is the API base URL followed by the fixed agreement path.
			intent.putExtra("url", AppConstants.API_BASE_URL+USER_AGREEMENT_PATH);
			intent.putExtra("title", "用户协议");
			startActivity(intent);
			break;
		case R.id.layout_phone:
			// Request code 1 and DialHandler go to the dialog, which reports the chosen entry
			// through that handler.
			contactDialog = new SelectDialog(context, "联系客服", contactList, contactHandler, 1);
			contactDialog.show();
			break;
		default:
			// Only ids not matched above reach the base class handler.
			super.onClick(v);
			break;
		}
	}
}
