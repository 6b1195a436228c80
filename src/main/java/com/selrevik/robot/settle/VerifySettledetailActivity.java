/*
 * Confirms a settlement settings change with an SMS code and an image code, then submits it. The
 * settings come in as the "info" parcel and the setting id as "id". The phone number is decrypted
 * from preferences and shown masked. Two text watchers copy the typed codes into mobileVerifyCode
 * and imgCode and call updateVerifyButton. The sending flag guards SMS sends, SendSmsCallback
 * clears it and starts the countdown on success, and verify submits the settings with both codes
 * through SetSettingCallback.
 */
package com.selrevik.robot.settle;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.BalanceSettingInfo;
import com.selrevik.robot.dataservice.request.SetBalanceSettingRequest;
import com.selrevik.robot.dataservice.request.SetBalanceSettingSendSmsRequest;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.utils.CoreUtils;
import com.selrevik.robot.view.ClearEditText;

public class VerifySettledetailActivity extends BaseActivity {
	private AsyncImageView verifyCodeImage;
	private Button sendCodeButton;
	private Button verifyButton;

	private String mobile;
	private String sessionId;

	/**
	 * The image-code address is the API base URL, this path and the session id. The 换验证码 button
	 * loads the same address again.
	 */
	private final static String VERIFY_CODE_PATH = "/api/wx/bcbalancesetting/setbalancesettingverifycode/";
	/**
	 * 60,999 ms, so the first tick shows 60S rather than 59S: onTick divides by 1000 and drops the
	 * fraction, and 60999 / 1000 = 60.
	 */
	private final static int COUNTDOWN_MILLIS = 60 * 1000 + 999;
	private BalanceSettingInfo settingInfo;
	private String settingId;
	/**
	 * Both codes are set only by the text watchers and stay null until the first edit.
	 */
	String mobileVerifyCode;
	String imgCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settingInfo = getIntent().getParcelableExtra("info");
		settingId = getIntent().getStringExtra("id");
		// If decryption fails, mobile stays null and no masked number is shown.
		try {
			mobile = CoreUtils.decryptAes(
					prefs.getString("prefs_str_account", ""),
					CoreUtils.loadConfigKey(context));
		}
		catch (Exception e1) {
			e1.printStackTrace();
		}
		sessionId = prefs.getString("prefs_str_sessionid", "");

		this.setContentView(R.layout.activity_verifysettledetail);
		this.setTitle("身份验证");
		TextView mobileView = (TextView) findViewById(R.id.txt_mobile);
		// Keeps the first three and last three characters, so 12345678901 shows as 123*****901.
		// Values of six characters or fewer are not shown.
		if (mobile != null && mobile.length() > 6) {
			String phoneNum = mobile.substring(0, 3) + "*****"
					+ mobile.substring(mobile.length() - 3);
			mobileView.setText(phoneNum);
		}
		ClearEditText smsCodeInput = (ClearEditText) findViewById(R.id.edt_findpwd_phone_verify);
		// The SMS code is capped at 6 characters, and then VerifySettleDetailInputFilter is
		// applied.
		smsCodeInput.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(6),
				new VerifySettleDetailInputFilter(this,
						smsCodeInput) });
		smsCodeInput.addTextChangedListener(new VerifyCodeWatcher(
				this));

		ClearEditText imgCodeView = (ClearEditText) findViewById(R.id.edt_findpwd_verify);
		imgCodeView.addTextChangedListener(new ImgCodeWatcher(this));

		sendCodeButton = (Button) findViewById(R.id.bt_findpwd_sendverify);
		// Created here, but started only by SendSmsCallback after a successful send.
		sendCodeTimer = new SendCodeTimer(COUNTDOWN_MILLIS, 1000);
		sendCodeButton.setOnClickListener(this);

		verifyCodeImage = (AsyncImageView) findViewById(R.id.iv_verify_code);
		verifyCodeImage
				.loadUrl(AppConstants.API_BASE_URL + VERIFY_CODE_PATH
						+ sessionId);

		Button changeVerifyCodeButton = (Button) findViewById(R.id.bt_findpwd_changeverify);
		changeVerifyCodeButton.setOnClickListener(this);

		verifyButton = (Button) findViewById(R.id.bt_verify);
		verifyButton.setOnClickListener(this);
		// Verify stays off until updateVerifyButton sees both codes typed.
		verifyButton.setEnabled(false);
	}

	final void updateVerifyButton() {
		// TextUtils.isEmpty treats null and "" alike, so a field that was never edited and one
		// that was cleared both keep verify disabled.
		if (!TextUtils.isEmpty(mobileVerifyCode) && !TextUtils.isEmpty(imgCode)) {
			verifyButton.setEnabled(true);
		}
		else {
			verifyButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();
		if (id == R.id.bt_findpwd_changeverify) {
			// 视图旁边的文字 换验证码
			verifyCodeImage
					.loadUrl(AppConstants.API_BASE_URL + VERIFY_CODE_PATH
							+ sessionId);
		}
		else if (id == R.id.bt_verify) {
			// SetSettingCallback dismisses this dialog on every reply.
			showDialog("");
			// 验证
			submitSetting();
		}
		else {
			if (id == R.id.bt_findpwd_sendverify) {
				// Repeat taps are dropped while a send is in progress, and SendSmsCallback clears
				// the flag on any reply.
				if (sending) {
					return;
				}
				sending = true;
				showDialog("发送中...");
				SetBalanceSettingSendSmsRequest request = new SetBalanceSettingSendSmsRequest(
						this);
				request.setPhone(mobile);
				request.doRequest(new SendSmsCallback(this));
			}
		}
	}

	class SendCodeTimer extends CountDownTimer {
		public SendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			sendCodeButton.setText("获取短信验证码");
			sendCodeButton.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick disables the button and shows the whole seconds left, so 45,300 ms shows
			// 45S. onFinish restores the label and enables the button again.
			sendCodeButton.setEnabled(false);
			sendCodeButton.setText(String.valueOf(millisUntilFinished / 1000)
					+ "S");
		}
	}

	SendCodeTimer sendCodeTimer;
	boolean sending = false;

	/**
	 * Builds the request from the settings passed in, plus settingId and both typed codes, so the
	 * "info" extra must be present.
	 */
	private void submitSetting() {
		SetBalanceSettingRequest request = new SetBalanceSettingRequest(this);
		request.setSetting_id(settingId);
		request.setAccount_bankno(settingInfo.getAccount_bankno(context));
		request.setAccount_name(settingInfo.getAccount_name());
		request.setBalance_type(settingInfo.getBalance_type());
		request.setBank_account_type(settingInfo.getBank_account_type());
		request.setBank_name(settingInfo.getBank_name());
		request.setMoney_limit(settingInfo.getMoney_limit());
		request.setOpening_bank(settingInfo.getOpening_bank());
		request.setMobileverifycode(mobileVerifyCode);
		request.setImg_code(imgCode);
		request.doRequest(new SetSettingCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A 109 result from any activity this one started is passed on to this activity's caller,
		// and this screen then closes.
		if (resultCode == 109) {
			setResult(109);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
