/*
 * Edit form for settlement bank details. It prefills from a BalanceSettingInfo passed as the
 * "info" extra. The account type and bank are picked from fixed key and label lists through
 * SelectDialog. On commit it checks the inputs in order, then starts VerifySettledetailActivity
 * for a result with the filled info and the setting id. Result codes tie the screens together:
 * back returns 108, and a 109 from the verify screen is passed up before this form finishes.
 */
package com.selrevik.robot.settle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.BalanceSettingInfo;
import com.selrevik.robot.view.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeSettleDetailActivity extends BaseActivity {
	private EditText accountNameInput, accountNumberInput, subbankInput;
	private TextView methodView, minimumView, commitButton;
	/**
	 * Each SelectDialog gets this handler together with REQUEST_ACCOUNT_TYPE or REQUEST_BANK.
	 */
	private Handler handler = new ChangeSettleDetailHandler(this);
	TextView bankView;
	TextView accountTypeView;
	private SelectDialog selectDialog;

	/**
	 * Choice lists for SelectDialog. Each entry holds a key under "k" and a label under "v".
	 */
	List<Map<String, String>> accountTypes = new ArrayList<Map<String, String>>();
	List<Map<String, String>> bankList = new ArrayList<Map<String, String>>();
	/**
	 * Key of the chosen account type, defaulting to "0", the first entry in accountTypes. Commit
	 * stores this key, not the label shown.
	 */
	String accountTypeKey = "0";

	public static final int REQUEST_ACCOUNT_TYPE = 224;
	public static final int REQUEST_BANK = 225;
	/**
	 * Setting id forwarded as the "id" extra on commit.
	 */
	private String settingId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BalanceSettingInfo settingInfo = getIntent().getParcelableExtra("info");
		if (settingInfo != null) {
			settingId = settingInfo.getSetting_id();
		}
		// Covers both a missing info extra and an info whose setting id is null or empty. In
		// either case the id becomes "0".
		if (TextUtils.isEmpty(settingId)) {
			settingId = "0";
		}
		setContentView(R.layout.activity_changesettledetail);
		setTitle("修改结算信息");

		accountTypeView = (TextView) findViewById(R.id.account_type);
		accountTypeView.setOnClickListener(this);

		accountNumberInput = (EditText) findViewById(R.id.settle_account);
		bankView = (TextView) findViewById(R.id.settle_bank);
		bankView.setOnClickListener(this);
		subbankInput = (EditText) findViewById(R.id.subbank);
		accountNameInput = (EditText) findViewById(R.id.settle_accountname);
		methodView = (TextView) findViewById(R.id.settle_method);
		minimumView = (TextView) findViewById(R.id.settle_minium);

		// Prefill sets the visible texts and also accountTypeKey, so committing unchanged data
		// sends the saved type key rather than the default "0".
		if (settingInfo != null) {
			accountTypeView.setText(settingInfo.getBank_account_typestr());
			accountTypeKey = settingInfo.getBank_account_type();
			accountNumberInput.setText(settingInfo.getAccount_bankno(context));
			bankView.setText(settingInfo.getBank_name());
			subbankInput.setText(settingInfo.getOpening_bank());
			accountNameInput.setText(settingInfo.getAccount_name());
			methodView.setText(settingInfo.getBalance_type());
			minimumView.setText(settingInfo.getMoney_limit());
		}

		commitButton = (TextView) findViewById(R.id.commit);
		commitButton.setOnClickListener(this);
		// 账户类型
		Map<String, String> accountType = new HashMap<String, String>();
		// Account type keys count up from "0" in list order.
		accountType.put("k", "0");
		accountType.put("v", "个人账户");
		accountTypes.add(accountType);
		accountType = new HashMap<String, String>();
		accountType.put("k", "1");
		accountType.put("v", "企业账户");
		accountTypes.add(accountType);

		// 开户银行
		Map<String, String> bank = new HashMap<String, String>();
		// Thirteen banks with keys "0" to "12" in list order, so the last bank has key "12". On
		// commit, only the bank label shown in bankView is read back, not its key.
		bank.put("k", "0");
		bank.put("v", "中国银行");
		bankList.add(bank);
		bank = new HashMap<String, String>();
		bank.put("k", "1");
		bank.put("v", "中国工商银行");
		bankList.add(bank);
		bank = new HashMap<String, String>();
		bank.put("k", "2");
		bank.put("v", "中国农业银行");
		bankList.add(bank);
		bank = new HashMap<String, String>();
		bank.put("k", "3");
		bank.put("v", "中国建设银行");
		bankList.add(bank);
		bank = new HashMap<String, String>();
		bank.put("k", "4");
		bank.put("v", "中国邮政储蓄银行");
		bankList.add(bank);
		bank = new HashMap<String, String>();
		bank.put("k", "5");
		bank.put("v", "交通银行");
		bankList.add(bank);
		bank = new HashMap<String, String>();
		bank.put("k", "6");
		bank.put("v", "招商银行");
		bankList.add(bank);
		bank = new HashMap<String, String>();
		bank.put("k", "7");
		bank.put("v", "中国民生银行");
		bankList.add(bank);
		bank = new HashMap<String, String>();
		bank.put("k", "8");
		bank.put("v", "兴业银行");
		bankList.add(bank);
		bank = new HashMap<String, String>();
		bank.put("k", "9");
		bank.put("v", "中国光大银行");
		bankList.add(bank);
		bank = new HashMap<String, String>();
		bank.put("k", "10");
		bank.put("v", "华夏银行");
		bankList.add(bank);
		bank = new HashMap<String, String>();
		bank.put("k", "11");
		bank.put("v", "中信银行");
		bankList.add(bank);
		bank = new HashMap<String, String>();
		bank.put("k", "12");
		bank.put("v", "上海浦东发展银行");
		bankList.add(bank);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.account_type) {
			// A new dialog is built on every tap, given the account type list, the shared handler
			// and REQUEST_ACCOUNT_TYPE.
			selectDialog = new SelectDialog(this, "选择证件类型",
					accountTypes, handler, REQUEST_ACCOUNT_TYPE);
			selectDialog.show();
		} else if (v.getId() == R.id.commit) {
			// 提交数据
			BalanceSettingInfo settingInfo = new BalanceSettingInfo();
			// 账户类型
			if (TextUtils.isEmpty(accountTypeView.getText().toString())) {
				showToast("请选择账户类型");
				return;
			} else {
				settingInfo.setBank_account_type(accountTypeKey);
			}
			if (TextUtils.isEmpty(accountNumberInput.getText().toString())) {
				showToast("请输入银行账号");
				return;
			} else {
				// Any account number shorter than 10 characters is rejected, such as a 9-digit
				// entry. No other format check is made here.
				if (accountNumberInput.getText().toString().length() < 10) {
					showToast("请输入正确的银行账号");
					return;
				}
				settingInfo.setAccount_bankno(accountNumberInput.getText()
						.toString(), this);
			}
			if (TextUtils.isEmpty(bankView.getText().toString())) {
				showToast("请选择银行名称");
				return;
			} else {
				settingInfo.setBank_name(bankView.getText().toString());
			}
			if (TextUtils.isEmpty(subbankInput.getText().toString())) {
				showToast("请输入支行名称");
				return;
			} else {
				settingInfo.setOpening_bank(subbankInput.getText().toString());
			}
			if (TextUtils.isEmpty(accountNameInput.getText().toString())) {
				showToast("请输入开户人姓名");
				return;
			} else {
				settingInfo.setAccount_name(accountNameInput.getText()
						.toString());
			}
			// methodView and minimumView are display-only and are not copied into the new info
			// object.
			Intent intent = new Intent(this,
					VerifySettledetailActivity.class);
			intent.putExtra("info", settingInfo);
			intent.putExtra("id", settingId);
			// Request code 1 is used. onActivityResult looks only at the result code.
			startActivityForResult(intent, 1);
		} else if (v.getId() == R.id.settle_bank) {
			selectDialog = new SelectDialog(this, "选择开户银行", bankList,
					handler, REQUEST_BANK);
			selectDialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always finishes with result 108 and consumes the key, so the base class never
			// receives it.
			setResult(108);
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A 109 from the verify screen is passed on to this screen's caller and closes this form
		// as well. Any other result leaves the form open.
		if (resultCode == 109) {
			setResult(109);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
