/*
 * Collects a new password twice and submits it. Watchers copy both fields into newPassword and
 * confirmPassword and re-evaluate the submit button. A click checks length and equality before
 * sending a RepasswordRequest, whose result ResetPwdCallback handles.
 */
package com.selrevik.robot.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.request.RepasswordRequest;
import com.selrevik.robot.view.ClearEditText;

public class ResetPwdActivity extends BaseActivity {
    String newPassword;
    String confirmPassword;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpwd);
        init();
    }

    private void init() {
        initViews();
    }

    private void initViews() {
        String from = getIntent().getStringExtra("from");
        // Only the extra value "modify" changes the title; a missing extra gets the reset title.
        if ("modify".equals(from)) {
            setTitle("密码设置");
        } else {
            setTitle("重置密码");
        }

        // 新密码输入
        ClearEditText inputNewPwd = (ClearEditText) findViewById(R.id.edt_newpwd);
        inputNewPwd.addTextChangedListener(new NewPwdTextWatcher(this));

        // 确认密码输入
        ClearEditText inputConfirmPwd = (ClearEditText) findViewById(R.id.edt_renewpwd);
        inputConfirmPwd.addTextChangedListener(new ConfirmPwdTextWatcher(this));

        // 提交按钮
        submitButton = (Button) findViewById(R.id.bt_resetpwd);
        // Disabled until both fields are non-empty, which also makes both strings non-null by the
        // time onClick reads their length.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
    }

    final void updateSubmitButton() {
        if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_resetpwd:
                // Either value shorter than 8 characters is rejected: "abc12345" (8) passes and
                // "abc1234" (7) shows the toast.
                if (newPassword.length() < 8 || confirmPassword.length() < 8) {
                    showToast("请输入8-16位密码");
                    return;
                }

                // Checked after the length test, so a short, mismatched pair reports the length
                // message.
                if (!newPassword.equals(confirmPassword)) {
                    showToast("密码两次输入不一致");
                    return;
                }

                // ResetPwdCallback dismisses this when the request returns.
                showDialog("正在载入...");

                RepasswordRequest req = new RepasswordRequest(context);
                req.setNew_pwd(newPassword);
                req.doRequest(new ResetPwdCallback(this));
                break;

            default:
                break;
        }
    }
}
