/*
 * Checks the vendor info screen opened from the settings menu against the harness's fake server.
 * The test reads the shown merchant fields and starts editing with the title button. It changes
 * the phone and edits the remark in a separate remark screen, whose result is handed back by hand
 * because Robolectric does not deliver it on its own. A second tap of the same title button saves,
 * and the server's merchant record is checked for both values.
 */
package com.selrevik.robot.systemsetting;

import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static com.example.robot.Harness.text;
import static com.example.robot.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.robot.Harness;
import com.example.robot.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the vendor info from the settings menu; the remark editor's text comes back and both are saved. */
@RunWith(RobolectricTestRunner.class)
public class VendorInfoTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
        Harness.logIn("robot");
    }

    @Test
    public void showsTheShopInfoAndSavesThePhoneAndRemark() {
        VendorInfoActivity vendor = (VendorInfoActivity) FromSettings.open(R.id.layout_vendor);
        View screen = vendor.getWindow().getDecorView();
        // All five fields are joined with spaces in one assert, so a mismatch shows the whole
        // screen at once.
        assertEquals("示例餐饮有限公司 人民路88号 商户 0571-88886666 营业时间 10:00-22:00", text(screen, R.id.tv_vendorname)
                + " " + text(screen, R.id.tv_address) + " " + text(screen, R.id.tv_accounttype) + " "
                + text(screen, R.id.edt_phone) + " " + text(screen, R.id.tv_remark));
        // The phone field stays read-only until edit mode starts.
        assertFalse(screen.findViewById(R.id.edt_phone).isEnabled());

        assertEquals("编辑", text(screen, R.id.btn_right));
        // The same right button both starts editing and, on its next tap, saves; its text shows
        // which state the screen is in.
        screen.findViewById(R.id.btn_right).performClick();
        type(vendor, R.id.edt_phone, "0571-12345678");
        screen.findViewById(R.id.layout_remark).performClick();
        // The started intent is peeked before next() consumes it, because receiveResult needs that
        // same intent to route the remark's result back.
        Intent asked = shadowOf(vendor).peekNextStartedActivityForResult().intent;
        RemarkActivity remark = (RemarkActivity) next(vendor);
        assertEquals("营业时间 10:00-22:00", text(remark.getWindow().getDecorView(), R.id.edt_remark));
        type(remark, R.id.edt_remark, "周一店休");
        // The counter shows the remark's length against a limit of 100: four characters give
        // 4/100.
        assertEquals("4/100", text(remark.getWindow().getDecorView(), R.id.tv_count));
        remark.findViewById(R.id.btn_right).performClick();
        assertTrue(remark.isFinishing());
        // Hands the remark screen's result intent back to the vendor screen, which then shows the
        // new remark.
        shadowOf(vendor).receiveResult(asked, Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        assertEquals("周一店休", text(screen, R.id.tv_remark));

        screen.findViewById(R.id.btn_right).performClick();
        // settle so the save request finishes before the toast and server state are read.
        settle();
        assertEquals("保存成功", Harness.lastToast());
        assertEquals("编辑", text(screen, R.id.btn_right));
        assertFalse(screen.findViewById(R.id.edt_phone).isEnabled());
        // The server's merchant record must now hold both the typed phone and the returned remark.
        JsonObject merchant = server().state().getAsJsonObject("merchant");
        assertEquals("0571-12345678 周一店休", merchant.get("tel").getAsString() + " " + merchant.get("remark").getAsString());
    }
}
