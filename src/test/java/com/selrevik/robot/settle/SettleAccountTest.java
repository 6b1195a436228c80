/*
 * Covers the settlement account screen and its change flow against the fake server. openAccount
 * sets the merchant role, logs in, opens the account from the business screen and lets its load
 * finish, and the role decides whether the change button shows. The change test walks from the
 * account screen to the change form to verification, then hands each result back by hand with
 * receiveResult, because each screen was started for a result. pick and type fill fields without a
 * keyboard: pick goes through the picker dialog's list, and type sets the text.
 */
package com.selrevik.robot.settle;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static com.example.robot.Harness.waitFor;
import static com.example.robot.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.robot.BusinessActivity;
import com.example.robot.Harness;
import com.example.robot.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 5-6: the settlement account, and its change checked by an SMS code and the captcha. */
@RunWith(RobolectricTestRunner.class)
public class SettleAccountTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
    }

    private static SettleDetailActivity openAccount(String role) {
        // The role is set in the server state before logging in, so the screens opened afterwards
        // see it.
        server().state().getAsJsonObject("merchant").addProperty("role_id", role);
        Harness.logIn("robot");
        BusinessActivity business = launch(BusinessActivity.class);
        business.findViewById(R.id.settlement_setting).performClick();
        SettleDetailActivity account = (SettleDetailActivity) next(business);
        settle();
        return account;
    }

    @Test
    public void showsTheAccountAndHidesTheChangeButtonBelowRole3() {
        SettleDetailActivity account = openAccount("1");
        assertEquals("示例餐饮有限公司", text(account, R.id.settle_accountname));
        assertEquals("中国工商银行", text(account, R.id.settle_bank));
        assertEquals("人民路支行", text(account, R.id.subbank));
        assertEquals("手动提现", text(account, R.id.settle_method));
        assertEquals("500", text(account, R.id.settle_minium));
        assertEquals("企业账户", text(account, R.id.account_type));
        assertEquals("", text(account, R.id.settle_account));   // the bank number's key stays absent
        // Role 1 leaves the button INVISIBLE rather than GONE, so it keeps its place in the title
        // bar.
        assertEquals(View.INVISIBLE, account.findViewById(R.id.btn_right).getVisibility());
    }

    @Test
    public void changesTheAccountOnceTheSmsCodeAndCaptchaMatch() {
        SettleDetailActivity account = openAccount("3");
        assertEquals(View.VISIBLE, account.findViewById(R.id.btn_right).getVisibility());
        account.findViewById(R.id.btn_right).performClick();
        // peek leaves the request queued for next to consume and saves the intent that
        // receiveResult needs at the end to route the change screen's result back here.
        Intent toChange = shadowOf(account).peekNextStartedActivityForResult().intent;
        ChangeSettleDetailActivity change = (ChangeSettleDetailActivity) next(account);
        assertEquals("人民路支行", text(change, R.id.subbank));

        // Indexes count from the top of each picker list, so 0 and 6 select the entries named in
        // the comments.
        pick(change, R.id.account_type, 0);            // 个人账户
        pick(change, R.id.settle_bank, 6);             // 招商银行
        type(change, R.id.settle_account, "622588");
        type(change, R.id.subbank, "解放路支行");
        type(change, R.id.settle_accountname, "张明");
        change.findViewById(R.id.commit).performClick();
        // A six-digit number is rejected on the client: a toast shows and no verification screen
        // starts.
        assertEquals("请输入正确的银行账号", Harness.lastToast());
        assertNull(shadowOf(change).getNextStartedActivity());
        type(change, R.id.settle_account, "6225880112345678");
        change.findViewById(R.id.commit).performClick();
        // As with toChange, this intent is kept so the verification result can be returned to the
        // change screen later.
        Intent toVerify = shadowOf(change).peekNextStartedActivityForResult().intent;
        VerifySettledetailActivity verify = (VerifySettledetailActivity) next(change);

        // The server stores the captcha per session, so the session id that the screen saved in
        // its prefs is the key to look it up.
        String session = verify.prefs.getString("prefs_str_sessionid", "");
        // The captcha is fetched in the background after the screen opens, so the test waits until
        // the server has issued one.
        waitFor("the captcha", () -> server().captcha(session) != null);
        verify.findViewById(R.id.bt_findpwd_sendverify).performClick();
        settle();
        JsonObject stored = server().state().getAsJsonObject("settle_account");
        String sms = stored.get("sms_code").getAsString();
        assertFalse(verify.findViewById(R.id.bt_findpwd_sendverify).isEnabled());   // counting down

        // Picks a code that is sure to differ from the real one: "111111" if the server's code is
        // "000000", and "000000" otherwise.
        type(verify, R.id.edt_findpwd_phone_verify, sms.equals("000000") ? "111111" : "000000");
        type(verify, R.id.edt_findpwd_verify, server().captcha(session));
        verify.findViewById(R.id.bt_verify).performClick();
        settle();
        assertEquals("短信验证码错误", Harness.lastToast());
        // stored still holds the old bank, so a failed SMS check leaves the account unchanged.
        assertEquals("中国工商银行", stored.get("bank_name").getAsString());

        type(verify, R.id.edt_findpwd_phone_verify, sms);
        verify.findViewById(R.id.bt_verify).performClick();
        settle();
        assertTrue(verify.isFinishing());
        // Robolectric does not pass results between screens on its own, so each result code is
        // handed back by hand: first from verify to change, then from change to account.
        shadowOf(change).receiveResult(toVerify, shadowOf(verify).getResultCode(), null);
        assertTrue(change.isFinishing());
        shadowOf(account).receiveResult(toChange, shadowOf(change).getResultCode(), null);
        // The account screen reloads on the result, and settle lets that reload finish before its
        // fields are read.
        settle();
        assertEquals("张明", text(account, R.id.settle_accountname));
        assertEquals("招商银行", text(account, R.id.settle_bank));
        assertEquals("解放路支行", text(account, R.id.subbank));
        assertEquals("个人账户", text(account, R.id.account_type));
        // The settle method was not part of the change and keeps its old value.
        assertEquals("手动提现", text(account, R.id.settle_method));
    }

    /**
     * Opens the field's picker dialog, clicks the item at index in its list, and settles, so any
     * work that follows the choice is done before the next step.
     */
    private static void pick(ChangeSettleDetailActivity change, int field, int index) {
        change.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ListView) picker.findViewById(R.id.listview)).performItemClick(null, index, index);
        settle();
    }

    /**
     * Sets the text straight on the view, which fires text watchers as typing would but needs no
     * focus or keyboard.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
