/*
 * Shows the merchant's WeChat official-account AppID and AppSecret, loaded from the server on
 * start, in a read-only form until the right-hand button switches it to editing. The two text
 * watchers copy the field text into appId and appSecret, and updateSaveButton enables saving only
 * in edit mode with both values non-empty. Saving sends those two values through
 * SaveMerchantWeixinAccountRequest, and PublicSettingSaveCallback handles the reply.
 */
package com.selrevik.robot.systemsetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.request.GetMerchantWeixinAccountRequest;
import com.selrevik.robot.view.ClearEditText;

/**
 * 公众号设置：查看和修改公众号的AppID、AppSecret
 */
public class PublicSettingActivity extends BaseActivity{

	private ClearEditText appIdEdit;
	private ClearEditText appSecretEdit;
	private Button saveButton;
	String appId;
	String appSecret;
	/**
	 * Starts true, so the fields open disabled with the save button hidden.
	 */
	boolean readOnly = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publicsetting);
		initViews();
		loadAccount();
	}

	private void initViews(){
		this.setTitle("公众号设置");
		appIdEdit = (ClearEditText) findViewById(R.id.edt_appid);
		appIdEdit.addTextChangedListener(new PublicSettingAppIdTextWatcher(this));
		appSecretEdit = (ClearEditText) findViewById(R.id.edt_appsecret);
		appSecretEdit.addTextChangedListener(new PublicSettingAppSecretTextWatcher(this));
		saveButton = (Button) findViewById(R.id.bt_save);
		saveButton.setOnClickListener(this);
		// showMode runs only after all three views are found, because it touches each of them.
		showMode();
	}

	void loadAccount(){
		showDialog("");
		new GetMerchantWeixinAccountRequest(context).doRequest(new PublicSettingLoadCallback(this));
	}

	/**
	 * Setting the text fires both watchers, so appId and appSecret take the loaded values before
	 * showMode re-checks the save button.
	 */
	final void showAccount(String appId, String appSecret){
		appIdEdit.setText(appId);
		appSecretEdit.setText(appSecret);
		showMode();
	}

	private void showMode(){
		appIdEdit.setEnabled(!readOnly);
		appSecretEdit.setEnabled(!readOnly);
		saveButton.setVisibility(readOnly ? View.GONE : View.VISIBLE);
		if(readOnly){
			setRightButton("修改", 0, this);
		}else{
			// In edit mode the right button is hidden, so editing cannot be switched back off from
			// this screen.
			rightButton.setVisibility(View.GONE);
		}
		updateSaveButton();
	}

	void updateSaveButton(){
		// For example, in edit mode with appId "a" and an empty appSecret, the button stays
		// disabled.
		saveButton.setEnabled(!readOnly && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_right:
			readOnly = false;
			showMode();
			break;
		case R.id.bt_save:
			showDialog("");
			// Sends the values the watchers last copied rather than reading the fields again.
			SaveMerchantWeixinAccountRequest request = new SaveMerchantWeixinAccountRequest(context);
			request.setApp_id(appId);
			request.setApp_secret(appSecret);
			request.doRequest(new PublicSettingSaveCallback(this));
			break;
		default:
			break;
		}
	}
}
