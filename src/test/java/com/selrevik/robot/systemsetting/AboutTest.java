package com.selrevik.robot.systemsetting;

import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.selrevik.robot.settle.FeeWebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 5: the about screen from the settings menu: version, dialling the service phone, the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
        Harness.logIn("robot");
    }

    @Test
    public void showsTheVersionDialsTheServicePhoneAndOpensTheUserAgreement() throws Exception {
        AboutActivity about = (AboutActivity) FromSettings.open(R.id.layout_about);
        assertEquals("版本 2.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        about.findViewById(R.id.layout_phone).performClick();
        ListView phones = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        TextView row = (TextView) phones.getAdapter().getView(0, null, phones).findViewById(R.id.txt);
        assertEquals("400-800-8888", row.getText().toString());
        phones.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8888", dial.getDataString());

        about.findViewById(R.id.layout_useragreement).performClick();
        FeeWebviewActivity agreement = (FeeWebviewActivity) next(about);
        String url = agreement.getIntent().getStringExtra("url");
        assertEquals(server().baseUrl() + "/doc/weixin/contract/usercontract.html", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }
    }
}
