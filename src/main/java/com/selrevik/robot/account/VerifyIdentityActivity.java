/*
 * Runs identity verification before a password reset. The user enters a phone number, an SMS code
 * and an image captcha code, and the next button is enabled only while all three are non-empty.
 * The captcha URL is built from the session id stored in preferences. The send button checks the
 * phone and sends an SMS request, and the next button submits both codes in a
 * RePasswordVerifyRequest handled by ResetPasswordVerifyCallback. SmsCountDownTimer relabels and
 * disables the send button while it counts.
 */
package com.selrevik.robot.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.request.RePasswordVerifyRequest;
import com.selrevik.robot.dataservice.request.RepasswordSmsRequest;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.view.ClearEditText;

public class VerifyIdentityActivity extends BaseActivity {
    static final String RE_PASSWORD_VERIFY_PATH = "/api/sys/security/GetRePasswordVerifyCode/";
    /**
     * 60999 ms rather than 60000, so integer division still shows 60S on the first tick after a
     * few milliseconds have passed: 60990 / 1000 = 60.
     */
    private static final int COUNTDOWN_TOTAL = 60999;
    String phone;
    String smsCode;
    String sessionId;
    String imgCode;
    SmsCountDownTimer countDownTimer;
    AsyncImageView verifyImage;
    private Button verifyButton;
    private Button sendSmsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifyidentity);
        init();
    }

    private void init() {
        sessionId = prefs.getString("prefs_str_sessionid", "");
        initViews();
    }

    private void initViews() {
        setTitle("身份验证");

        // 手机号输入
        ClearEditText inputPhone = (ClearEditText) findViewById(R.id.edt_findpwd_phone);
        inputPhone.addTextChangedListener(new PhoneTextWatcher(this));

        // 手机验证码
        ClearEditText inputPhoneVerify = (ClearEditText) findViewById(R.id.edt_findpwd_phone_verify);
        // The SMS code is capped at 6 characters and also passes through TextInputFilter.
        inputPhoneVerify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6),
                new TextInputFilter(this, inputPhoneVerify)});
        inputPhoneVerify.addTextChangedListener(new SmsCodeTextWatcher(this));

        // 图片验证码输入
        ClearEditText inputImgVerify = (ClearEditText) findViewById(R.id.edt_findpwd_verify);
        inputImgVerify.addTextChangedListener(new ImgCodeTextWatcher(this));

        // 发送验证码
        sendSmsButton = (Button) findViewById(R.id.bt_findpwd_sendverify);

        // Counts down in one-second steps; each tick updates the send button.
        countDownTimer = new SmsCountDownTimer(COUNTDOWN_TOTAL, 1000);

        sendSmsButton.setOnClickListener(this);

        // 图片验证码显示
        verifyImage = (AsyncImageView) findViewById(R.id.iv_verify_code);
        // Loaded as soon as the screen opens; the change button reloads the same URL.
        verifyImage.loadUrl(AppConstants.API_BASE_URL + RE_PASSWORD_VERIFY_PATH + sessionId);

        ((Button) findViewById(R.id.bt_findpwd_changeverify)).setOnClickListener(this);

        // 下一步
        verifyButton = (Button) findViewById(R.id.bt_verify);
        verifyButton.setOnClickListener(this);
        verifyButton.setEnabled(false);
    }

    final void updateNextButton() {
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smsCode)
                && !TextUtils.isEmpty(imgCode)) {
            verifyButton.setEnabled(true);
        } else {
            verifyButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.bt_findpwd_changeverify:
                verifyImage.loadUrl(AppConstants.API_BASE_URL + RE_PASSWORD_VERIFY_PATH + sessionId);
                break;

            case R.id.bt_verify:
                showDialog("正在载入...");
                RePasswordVerifyRequest verifyRequest = new RePasswordVerifyRequest(context);
                verifyRequest.setSms_code(smsCode);
                // Only the two codes are sent; the phone number is not part of this request.
                verifyRequest.setImg_code(imgCode);
                verifyRequest.doRequest(new ResetPasswordVerifyCallback(this));
                break;

            case R.id.bt_findpwd_sendverify:
                // The phone must be exactly 11 characters and start with "1". An 11-character
                // value starting with 1 passes, while 10 characters or a leading 2 shows the
                // format toast.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11 && phone.startsWith("1")) {
                    showDialog("发送中...");
                    RepasswordSmsRequest smsRequest = new RepasswordSmsRequest(context);
                    smsRequest.setPhone(phone);
                    smsRequest.doRequest(new SmsCodeCallback(this));

                } else {
                    showToast("手机号格式错误");
                }

                break;

            default:
                break;

        }
    }

    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendSmsButton.setText("获取短信验证码");
            sendSmsButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick, so the button stays off for the whole countdown; onFinish
            // restores the label and re-enables it.
            sendSmsButton.setEnabled(false);
            // Shows whole seconds left by integer division: 45500 ms shows "45S".
            sendSmsButton.setText(String.valueOf(millisUntilFinished / 1000) + "S");
        }

    }
}
