/*
 * Tests the contract screen shown on a clerk's first login. firstLogin fills the login screen with
 * the captcha the stub drew for that session, then returns the contract activity the login starts.
 * The test runs it twice, refusing on the first contract and agreeing on the second, and checks
 * that the stub server serves the page the WebView loads.
 */
package com.selrevik.robot.account;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.selrevik.robot.assistant.AssistantHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 2: the contract on a first login; agreeing routes a clerk to the clerk home, refusing closes it. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
    }

    @Test
    public void aClerkRefusesOrAgreesAndGetsTheClerkHome() throws Exception {
        EleContractActivity refused = firstLogin();
        refused.findViewById(R.id.btn_refuse).performClick();
        assertTrue(refused.isFinishing());

        EleContractActivity contract = firstLogin();
        // Robolectric's WebView only records the URL and fetches nothing, so the page is fetched
        // separately below over real HTTP from the stub.
        String url = shadowOf((WebView) contract.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(server().baseUrl() + "/doc/weixin/contract/contract.html", url);
        try (InputStream page = new URL(url).openStream()) {
            // The served page, read as UTF-8, must contain the expected heading text.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("电子协议"));
        }
        contract.findViewById(R.id.btn_confirm).performClick();
        // Agreeing must start the clerk home and close the contract.
        assertTrue(next(contract) instanceof AssistantHomeActivity);
        assertTrue(contract.isFinishing());
    }

    private static EleContractActivity firstLogin() {
        LoginActivity login = launch(LoginActivity.class);
        settle();
        ((TextView) login.findViewById(R.id.edt_account)).setText("13800000001");
        ((TextView) login.findViewById(R.id.edt_pwd)).setText("clerk2024");
        ((TextView) login.findViewById(R.id.edt_verify)).setText(server().captcha(login.sessionId));
        login.findViewById(R.id.bt_login).performClick();
        settle();
        // The cast throws ClassCastException if the login led anywhere other than the contract.
        return (EleContractActivity) next(login);
    }
}
