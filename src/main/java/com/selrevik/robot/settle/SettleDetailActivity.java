/*
 * Shows the current settlement account settings, and lets role "3" open an editor for them.
 * onCreate binds the text views, shows a progress dialog and requests the settings through
 * SettleDetailSettingInfoCallback. fillSettingInfo copies settingInfo into the views. Coming back
 * from ChangeSettleDetailActivity with result 109 runs the same request again.
 */
package com.selrevik.robot.settle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.BalanceSettingInfo;
import com.selrevik.robot.dataservice.request.GetBalanceSettingInfoRequest;

public class SettleDetailActivity extends BaseActivity {
	/**
	 * Package-visible so the info callback can store the fetched settings. It is null until a
	 * reply arrives, and fillSettingInfo returns without touching the views in that case.
	 */
	BalanceSettingInfo settingInfo;
	private TextView accountView;
	private TextView accountNameView;
	private TextView bankNameView;
	private TextView subBankView;
	private TextView methodView;
	private TextView minimumView;
	private TextView accountTypeView;

	private String settingId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_settledetail);
		this.setTitle("结算信息");
		// Only role id "3" gets the 修改 edit button. For other roles the right button is made
		// INVISIBLE, which hides it but keeps its space in the layout.
		String role = prefs.getString("prefs_str_role_id", "");
		if ("3".equals(role)) {
			setRightButton("修改", 14, getResources().getColorStateList(
					R.drawable.select_txt_black_press), -1, this);
		}
		else {
			rightButton.setVisibility(View.INVISIBLE);
		}
		bindViews();
		showDialog("");
		requestSettingInfo();
	}

	private void bindViews() {
		accountView = (TextView) findViewById(R.id.settle_account);
		accountNameView = (TextView) findViewById(R.id.settle_accountname);
		bankNameView = (TextView) findViewById(R.id.settle_bank);
		subBankView = (TextView) findViewById(R.id.subbank);
		methodView = (TextView) findViewById(R.id.settle_method);
		minimumView = (TextView) findViewById(R.id.settle_minium);
		accountTypeView = (TextView) findViewById(R.id.account_type);
	}

	final void fillSettingInfo() {
		if (settingInfo == null) {
			return;
		}
		settingId = settingInfo.getSetting_id();
		accountView.setText(settingInfo.getAccount_bankno(context));
		accountNameView.setText(settingInfo.getAccount_name());
		bankNameView.setText(settingInfo.getBank_name());
		subBankView.setText(settingInfo.getOpening_bank());
		methodView.setText(settingInfo.getBalance_type());
		minimumView.setText(settingInfo.getMoney_limit());
		accountTypeView.setText(settingInfo.getBank_account_typestr());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();
		if (id == R.id.btn_right) {
			Intent intent = new Intent(this, ChangeSettleDetailActivity.class);
			// The editor receives the settings as loaded so far, which are still null if the
			// request has not finished.
			intent.putExtra("info", settingInfo);
			startActivityForResult(intent, 0);
		}
	}

	private void requestSettingInfo() {
		GetBalanceSettingInfoRequest request = new GetBalanceSettingInfoRequest(
				this);
		request.doRequest(new SettleDetailSettingInfoCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 109 is the success result used by the settings flow, as SetSettingCallback and
		// VerifySettledetailActivity show. On 109 the screen reloads the saved settings; any other
		// result leaves it unchanged.
		if (resultCode == 109) {
			showDialog("");
			requestSettingInfo();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
