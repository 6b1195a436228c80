/*
 * Drives the public-account setting screen under Robolectric against the harness's fake server.
 * The test opens the screen through the settings menu and checks that the seeded app id is shown
 * read-only with save hidden. It then switches to edit mode, checks how save reacts to the fields,
 * and saves new values. Finally it reads the server's stored state to confirm both values arrived
 * and that the screen went back to read-only.
 */
package com.selrevik.robot.systemsetting;

import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the public account setting (shown by the login's wx_dev_setting flag): load, edit, save. */
@RunWith(RobolectricTestRunner.class)
public class PublicSettingTest {

    @Before
    public void seed() throws Exception {
        // Reset comes before logIn so each test starts from the server's seeded state, not from
        // what an earlier test saved.
        Harness.reset();
        Harness.logIn("robot");
    }

    @Test
    public void savesTheWeixinAppIdAndSecret() {
        PublicSettingActivity screen = (PublicSettingActivity) FromSettings.open(R.id.layout_publicsetting);
        // settle lets the load request finish; the asserts below read the values it filled in.
        settle();
        TextView appId = (TextView) screen.findViewById(R.id.edt_appid);
        TextView secret = (TextView) screen.findViewById(R.id.edt_appsecret);
        View save = screen.findViewById(R.id.bt_save);
        assertEquals("wx5f3a0c1d2e4b6a70", appId.getText().toString());
        assertFalse(appId.isEnabled());
        assertEquals(View.GONE, save.getVisibility());

        // The title bar's right button switches the form into edit mode, which enables the fields.
        screen.findViewById(R.id.btn_right).performClick();
        assertTrue(appId.isEnabled());
        // Clearing the secret first shows that save is enabled only while both fields hold text,
        // and that this is rechecked as the text changes.
        secret.setText("");
        assertFalse("an empty secret keeps save off", save.isEnabled());
        appId.setText("wx0000000000000001");
        secret.setText("secret-2");
        assertTrue(save.isEnabled());
        save.performClick();
        // settle again so the save request completes before the toast and the server state are
        // read.
        settle();

        assertEquals("保存成功", Harness.lastToast());
        JsonObject account = server().state().getAsJsonObject("weixin_account");
        assertEquals("wx0000000000000001", account.get("app_id").getAsString());
        assertEquals("secret-2", account.get("app_secret").getAsString());
        // After a successful save the form is read-only again but keeps the new secret on screen.
        assertFalse(appId.isEnabled());
        assertEquals("secret-2", secret.getText().toString());
    }
}
