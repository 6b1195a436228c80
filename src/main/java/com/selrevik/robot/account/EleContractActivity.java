/*
 * Shows the contract page in a WebView and waits for a choice. Refusing just closes the screen.
 * Confirming opens the assistant home when the stored role id is "2", opens the main tab screen
 * for any other value, and then closes this screen.
 */
package com.selrevik.robot.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.example.robot.TabMainActivity;
import com.selrevik.robot.assistant.AssistantHomeActivity;
import com.selrevik.robot.utils.AppConstants;

public class EleContractActivity extends BaseActivity {

    private static final String CONTRACT_URL = AppConstants.API_BASE_URL + "/doc/weixin/contract/contract.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elecontract);
        initViews();
    }

    private void initViews() {
        setTitle("电子协议");
        // With the left title button hidden, the refuse and confirm buttons are the on-screen ways
        // out.
        hideLeftButton();
        WebView wv = (WebView) findViewById(R.id.webview);
        wv.loadUrl(CONTRACT_URL);
        ((Button) findViewById(R.id.btn_refuse)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_confirm)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;

        switch (v.getId()) {

            case R.id.btn_refuse:
                finish();
                break;

            case R.id.btn_confirm:
                // 判断是不是助理登录，显示新的界面入口
                String roleId = prefs.getString("prefs_str_role_id", "");
                if ("2".equals(roleId)) {
                    intent = new Intent(context, AssistantHomeActivity.class);
                } else {
                    // Also taken when no role id is stored, because the default is an empty
                    // string.
                    intent = new Intent(context, TabMainActivity.class);
                }

                startActivity(intent);
                // Finishing after the start keeps this screen out of the back stack, so Back from
                // the next screen does not return to the contract.
                finish();
                break;

            default:
                break;

        }
    }
}
