/*
 * Drives the web page screen from two entry points and checks the title it shows and the URL its
 * WebView loads. Each test resets the fake server, logs in, launches a starting screen, clicks
 * through with next, and then reads the loaded URL with loaded, which polls the WebView shadow.
 * The fee test also fetches that URL from the fake server to check the page text.
 */
package com.selrevik.robot.settle;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static com.example.robot.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.robot.BusinessActivity;
import com.example.robot.Harness;
import com.example.robot.R;
import com.selrevik.robot.systemsetting.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 7: the web page screen, as the fee page from the overview and as the user agreement from About. */
@RunWith(RobolectricTestRunner.class)
public class FeeWebviewTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
    }

    @Test
    public void feePageOpensFromTheOverview() throws Exception {
        Harness.logIn("robot");
        BusinessActivity business = launch(BusinessActivity.class);
        business.findViewById(R.id.settlement_details).performClick();
        SettlementDetailActivity overview = (SettlementDetailActivity) next(business);
        // settle lets the overview finish its server calls before its title-bar button is clicked.
        settle();
        overview.findViewById(R.id.btn_right).performClick();
        FeeWebviewActivity page = (FeeWebviewActivity) next(overview);
        assertEquals("费率说明", ((TextView) page.findViewById(R.id.title)).getText().toString());
        String url = loaded(page);
        assertEquals(server().baseUrl() + "/Doc/WeiXin/Balance/BalanceDes.html", url);
        // Fetching the page over plain HTTP checks that the fake server really serves it, not only
        // that the WebView recorded the address.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("0.6%") && html.contains("满500元"));
        }
    }

    @Test
    public void userAgreementOpensFromAbout() {
        Harness.logIn("robot");
        // About is launched directly here with a service_tel extra, unlike AboutTest, which
        // reaches it from the settings menu.
        AboutActivity about = launch(AboutActivity.class, new Intent().putExtra("service_tel", "400-000-0000"));
        about.findViewById(R.id.layout_useragreement).performClick();
        FeeWebviewActivity page = (FeeWebviewActivity) next(about);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // Only the path is compared, in lower case, so the check holds whatever base address the
        // server has.
        assertTrue(loaded(page).endsWith("/doc/weixin/contract/usercontract.html"));
    }

    /** The URL the page loads after its 1 s delay. */
    private static String loaded(FeeWebviewActivity page) {
        // The WebView shadow reports null until a load call has happened, so waitFor polls until
        // the delayed load runs rather than reading too early.
        waitFor("the page to load", () -> shadowOf(page.webView).getLastLoadedUrl() != null);
        return shadowOf(page.webView).getLastLoadedUrl();
    }
}
