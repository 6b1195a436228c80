/*
 * Drives the login screen: it restores the saved account and password, keeps the login button
 * enabled only while account, password and captcha text are all non-empty, and submits them in a
 * login request. The text watchers copy each field into account, password and verifyCode and call
 * updateLoginButton. InstallCallback sets sessionId and loads the captcha once the install request
 * succeeds, and LoginCallback handles the login result. Back must be pressed twice within three
 * seconds to leave.
 */
package com.selrevik.robot.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.request.InstallRequest;
import com.selrevik.robot.dataservice.request.LoginRequest;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.utils.CoreUtils;
import com.selrevik.robot.view.ClearEditText;

import java.util.Timer;

public class LoginActivity extends BaseActivity {

    AsyncImageView verifyImage;
    ClearEditText verifyInput;

    String sessionId;
    private Button loginButton;
    private TextView savePwdCheck;
    String account;
    String password;
    String verifyCode;

    static final String VERIFY_CODE_PATH = "/api/sys/security/GetVerifyCode/";
    int backPressCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    private void initViews() {
        setTitle("登录");
        hideLeftButton();

        // 获取登录信息
        try {
            // Both values are stored AES-encrypted under the key from loadConfigKey; if a
            // decryption throws, that field and any after it stay null and the inputs start empty.
            account = CoreUtils.decryptAes(prefs.getString("prefs_str_account", ""),
                    CoreUtils.loadConfigKey(context));
            password = CoreUtils.decryptAes(prefs.getString("prefs_str_pwd", ""),
                    CoreUtils.loadConfigKey(context));
        } catch (Exception e) {
        }

        // 账号键入
        ClearEditText inputAccount = (ClearEditText) findViewById(R.id.edt_account);
        inputAccount.setText(account);
        // The account input is capped at 30 characters and passes through AccountInputFilter,
        // which drops Chinese text.
        inputAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30),
                new AccountInputFilter(this, inputAccount)});
        inputAccount.addTextChangedListener(new AccountTextWatcher(this));

        // 密码键入
        ClearEditText inputPwd = (ClearEditText) findViewById(R.id.edt_pwd);
        inputPwd.setText(password);
        // The password input is capped at 12 characters and filtered the same way by
        // PasswordInputFilter.
        inputPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12),
                new PasswordInputFilter(this, inputPwd)});
        inputPwd.addTextChangedListener(new PasswordTextWatcher(this));

        // 验证码键入
        verifyInput = (ClearEditText) findViewById(R.id.edt_verify);
        verifyInput.addTextChangedListener(new VerifyCodeTextWatcher(this));

        verifyImage = (AsyncImageView) findViewById(R.id.iv_verify_code);
        ((Button) findViewById(R.id.bt_changeverify)).setOnClickListener(this);
        // 保存密码

        savePwdCheck = (TextView) findViewById(R.id.check_savepwd);
        boolean isSavePwd = prefs.getBoolean("prefs_boolean_savepwd", false);
        // The checkbox look comes from the selected state, which mirrors the stored save-password
        // preference.
        savePwdCheck.setSelected(isSavePwd);
        savePwdCheck.setOnClickListener(this);
        // 登录按钮
        loginButton = (Button) findViewById(R.id.bt_login);
        loginButton.setOnClickListener(this);
        // Starts disabled; only updateLoginButton turns it on, once all three values are present.
        loginButton.setEnabled(false);

        // 找回密码
        ((Button) findViewById(R.id.bt_findpwd)).setOnClickListener(this);

        // The captcha image is not loaded here; InstallCallback loads it after the install request
        // returns code "0".
        checkUpdate();
    }

    final void checkUpdate() {
        InstallRequest req = new InstallRequest(context);
        req.doRequest(new InstallCallback(this));
    }

    final void updateLoginButton() {
        // TextUtils.isEmpty treats null and "" alike, so account "a", password "b" and verifyCode
        // "" keep the button disabled.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(verifyCode)) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        return super.onKeyDown(keycode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.check_savepwd:
                // Reads the stored flag rather than the view state, flips it, and writes the new
                // value to both.
                boolean isSelect = prefs.getBoolean("prefs_boolean_savepwd", false);
                savePwdCheck.setSelected(!isSelect);
                prefsEditor.putBoolean("prefs_boolean_savepwd", !isSelect).commit();
                break;

            case R.id.bt_login:
                try {
                    // This edit has no commit of its own; the commit on the password edit that
                    // follows, on the same editor, writes it.
                    prefsEditor.putString("prefs_str_account",
                            CoreUtils.encryptAes(account, CoreUtils.loadConfigKey(context)));

                    if (savePwdCheck.isSelected()) {
                        prefsEditor.putString("prefs_str_pwd",
                                CoreUtils.encryptAes(password, CoreUtils.loadConfigKey(context)))
                                .commit();
                    } else {
                        // With saving off, the stored password is replaced by an empty string.
                        prefsEditor.putString("prefs_str_pwd", "").commit();
                    }
                } catch (Exception e) {
                }

                // The progress dialog stays up until LoginCallback dismisses it.
                showDialog("正在载入...");

                LoginRequest req = new LoginRequest(context);
                req.setUser_name(account);
                req.setUpwd(password);
                req.setCode(verifyCode);
                req.doRequest(new LoginCallback(this));
                break;

            case R.id.bt_findpwd:
                Intent intent = new Intent(this, VerifyIdentityActivity.class);
                startActivity(intent);
                break;

            case R.id.bt_changeverify:
                verifyImage.loadUrl(AppConstants.API_BASE_URL + VERIFY_CODE_PATH + sessionId);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Post-increment: the first press sees 0 and shows the toast, and a second press sees
            // 1 and finishes. ResetKeyCountTask sets the count back to 0 after 3000 ms, so a press
            // after that warns again.
            switch (backPressCount++) {
                case 0:
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    Timer timer = new Timer();
                    timer.schedule(new ResetKeyCountTask(this), 3000);
                    break;

                case 1:
                    finish();
                    break;

                default:
                    break;
            }
            // Returning false without calling super keeps the default Back handling from running
            // on key-down.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

}
