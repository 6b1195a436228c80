/*
 * Covers the tab host after a merchant's login against the shared stub server: switching tabs and
 * the double back press, the home figures, the home error view, the business and settings menus
 * with logout, and a lost session. tabs() stores the "robot" login and only then launches
 * TabMainActivity, tab() clicks a radio button and returns the activity now embedded, and opens()
 * clicks a view and reports which class was started. Several tests recompute the expected figures
 * from the server's state JSON or edit that JSON before the app asks for it. Those edits last
 * until the next reset.
 */
package com.example.robot;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.logIn;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrevik.robot.account.LoginActivity;
import com.selrevik.robot.account.ResetPwdActivity;
import com.selrevik.robot.business.LotteryActivity;
import com.selrevik.robot.business.WXSendsActivity;
import com.selrevik.robot.business.WxpayRebateActivity;
import com.selrevik.robot.business.yao.YaodeviceManagerActivity;
import com.selrevik.robot.business.yao.YaopageManagerActivity;
import com.selrevik.robot.buy.MobileBuyActivity;
import com.selrevik.robot.buy.order.OrderRecordListActivity;
import com.selrevik.robot.mendian.query.MenDianFinanceQueryActivity;
import com.selrevik.robot.settle.SettleDetailActivity;
import com.selrevik.robot.settle.SettlementDetailActivity;
import com.selrevik.robot.systemsetting.AboutActivity;
import com.selrevik.robot.systemsetting.ManageShopKeeperkActivity;
import com.selrevik.robot.systemsetting.PublicSettingActivity;
import com.selrevik.robot.systemsetting.VendorInfoActivity;
import com.selrevik.robot.verification.VerificationActivity;
import com.selrevik.robot.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** The main tabs after a merchant's login: home figures, business menu, settings menu, lost session. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void seed() throws Exception {
        // The stub server lives for the whole run and tests change its state, so it goes back to
        // its seed before each test.
        Harness.reset();
    }

    /**
     * The login must be in the preferences before the tabs launch, because their first screen asks
     * the server at once; settle then waits until those replies are drawn.
     */
    private static TabMainActivity tabs() {
        logIn("robot");
        TabMainActivity tabs = launch(TabMainActivity.class);
        settle();
        return tabs;
    }

    private static Activity tab(TabMainActivity tabs, int button) {
        tabs.findViewById(button).performClick();
        settle();
        // The tab host embeds each tab as an activity, so the screen for the clicked button is
        // read back from getCurrentActivity.
        return tabs.getCurrentActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the class the app started (null when none). */
    static String opens(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each call to opens sees only
        // what this click started, or null when it started nothing.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() {
        TabMainActivity tabs = tabs();
        assertTrue(tabs.getCurrentActivity() instanceof NewDataStatisticsActivity);
        assertTrue(tab(tabs, R.id.radio_button2) instanceof BusinessActivity);
        assertTrue(tab(tabs, R.id.radio_button3) instanceof VipManagerActivity);
        assertTrue(tab(tabs, R.id.radio_button4) instanceof SystemSettingActivity);
        // After switching, only the clicked tab's button is marked selected.
        assertTrue(tabs.findViewById(R.id.radio_button4).isSelected());
        assertFalse(tabs.findViewById(R.id.radio_button1).isSelected());
        assertTrue(tab(tabs, R.id.radio_button1) instanceof NewDataStatisticsActivity);

        // The first back press only warns with a toast and keeps the host open.
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", Harness.lastToast());
        assertFalse(tabs.isFinishing());
        // The second press comes right after the first without moving the clock, and it finishes
        // the host.
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(tabs.isFinishing());
    }

    /** The figures are the server's paid orders, members and winners; a pull-down asks again. */
    @Test
    public void homeFiguresAndRefresh() {
        TabMainActivity tabs = tabs();
        NewDataStatisticsActivity home = (NewDataStatisticsActivity) tabs.getCurrentActivity();
        // state() gives the JSON that the server answers from, so counts made here match what the
        // home screen was sent.
        JsonArray orders = server().state().getAsJsonArray("orders");
        int paid = 0;
        java.util.Set<String> payers = new java.util.HashSet<>();
        BigDecimal amount = BigDecimal.ZERO;
        for (int i = 0; i < orders.size(); i++) {
            JsonObject order = orders.get(i).getAsJsonObject();
            // Only orders with pay_status "2" count; payers are counted once per nickname, and the
            // amount sums real_pay_amount.
            if ("2".equals(order.get("pay_status").getAsString())) {
                paid++;
                payers.add(order.get("nickname").getAsString());
                amount = amount.add(new BigDecimal(order.get("real_pay_amount").getAsString()));
            }
        }
        assertEquals(String.valueOf(paid), text(home, R.id.text_order_count));
        // setScale(2) matches the screen's two decimals, so a sum of 36.5 is compared as "36.50".
        assertEquals(amount.setScale(2).toPlainString(), text(home, R.id.monthly_cash));
        assertEquals(String.valueOf(payers.size()), text(home, R.id.text_vip_count));
        assertEquals(String.valueOf(server().state().getAsJsonArray("activities").size()),
                text(home, R.id.text_activity_count));
        home.findViewById(R.id.button_yao).performClick();
        // The yao button opens its panel on the same screen, without starting an activity.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_yao_data).getVisibility());
        assertEquals("30", text(home, R.id.content_zongcishu));

        // The copy leaves the seed order untouched, and the new order_id keeps it separate; adding
        // it to the server's array makes the next reply include it.
        JsonObject order = orders.get(0).getAsJsonObject().deepCopy();
        order.addProperty("order_id", "209912319999");
        order.addProperty("pay_status", "2");
        order.addProperty("real_pay_amount", "100.00");
        orders.add(order);
        ((XListView) home.findViewById(R.id.sell_list)).startRefresh();
        settle();
        assertEquals(String.valueOf(paid + 1), text(home, R.id.text_order_count));
        assertEquals(amount.add(new BigDecimal("100")).setScale(2).toPlainString(), text(home, R.id.monthly_cash));

        assertEquals(OrderRecordListActivity.class.getName(), opens(home, R.id.order_count));
        assertEquals(MobileBuyActivity.class.getName(), opens(home, R.id.btn_right));
        // The member figure switches to the members tab inside the host instead of starting a new
        // activity.
        home.findViewById(R.id.vip_count).performClick();
        settle();
        assertTrue(tabs.getCurrentActivity() instanceof VipManagerActivity);
    }

    /** No server: the home tab shows the error view; its reload asks again once the server is back. */
    @Test
    public void homeErrorReloads() throws Exception {
        // The login is stored while the server is still up, and then the server is stopped before
        // the tabs launch so the home tab's first request fails.
        logIn("robot");
        String url = server().baseUrl();
        server().stop();
        TabMainActivity tabs;
        NewDataStatisticsActivity home;
        try {
            tabs = launch(TabMainActivity.class);
            home = (NewDataStatisticsActivity) tabs.getCurrentActivity();
            // The wait polls the view itself; settle counts requests, and with the server down
            // there are none to count.
            Harness.waitFor("the error view", () -> home.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        } finally {
            // The restart is in finally so later tests find a server at the address the app keeps,
            // even when the wait fails.
            Harness.restart(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        }
        // The restarted server is a new StubServer, so a login is stored again before the reload
        // asks it.
        logIn("robot");
        home.findViewById(R.id.bt_reload).performClick();
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.layout_error).getVisibility());
        assertFalse(text(home, R.id.text_order_count).isEmpty());
    }

    /** Every entry opens its screen; the login's menu flags hide the vendor query and refuse the settlement details. */
    @Test
    public void businessMenu() throws Exception {
        Activity business = tab(tabs(), R.id.radio_button2);
        assertEquals(LotteryActivity.class.getName(), opens(business, R.id.lottery));
        business.findViewById(R.id.shaitu).performClick();
        // This entry starts its screen with the int extra "type" set to 1 instead of a class of
        // its own.
        assertEquals(1, shadowOf(business).getNextStartedActivity().getIntExtra("type", 0));
        // Entries and screens are matched by index, so an entry added to one array needs its
        // screen at the same position in the other.
        int[] entries = {R.id.weixinsends, R.id.weixinpaydiscount, R.id.prize_cancelverify, R.id.vender_query,
                R.id.settlement_setting, R.id.settlement_details, R.id.yaoyiyao_setting, R.id.yaoyiyao_devicesetting, R.id.btn_right};
        Class<?>[] screens = {WXSendsActivity.class, WxpayRebateActivity.class, VerificationActivity.class,
                MenDianFinanceQueryActivity.class, SettleDetailActivity.class, SettlementDetailActivity.class,
                YaopageManagerActivity.class, YaodeviceManagerActivity.class, MobileBuyActivity.class};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i].getName(), opens(business, entries[i]));
        }

        // The reset ends the first login's session; the flags are then edited before tabs() logs
        // in again, so the new login reply carries them.
        Harness.reset();
        JsonObject flags = server().state().getAsJsonObject("merchant").getAsJsonObject("menu_enable");
        flags.addProperty("balance", "false");
        flags.addProperty("shop_finance_search", "false");
        business = tab(tabs(), R.id.radio_button2);
        assertEquals(View.GONE, business.findViewById(R.id.vender_query).getVisibility());
        assertEquals(View.GONE, business.findViewById(R.id.settlement_details).getVisibility());
        // The hidden settlement-details entry, clicked anyway, starts nothing and toasts that
        // permission is lacking.
        assertNull(opens(business, R.id.settlement_details));
        assertEquals("权限不足", Harness.lastToast());
    }

    /** Shop info from the server; each row opens its screen; logout asks, ends the session and shows the login. */
    @Test
    public void settingsMenuAndLogout() {
        TabMainActivity tabs = tabs();
        Activity settings = tab(tabs, R.id.radio_button4);
        JsonObject merchant = server().state().getAsJsonObject("merchant");
        assertEquals(merchant.get("merchant_name").getAsString(), text(settings, R.id.tv_vendorname));
        // The clerk count is shown followed by "名".
        assertEquals(server().state().getAsJsonArray("clerks").size() + "名", text(settings, R.id.tv_assistantcount));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_manageshopkeeperk).getVisibility());

        settings.findViewById(R.id.layout_vendor).performClick();
        Intent vendor = shadowOf(settings).getNextStartedActivity();
        assertEquals(VendorInfoActivity.class.getName(), vendor.getComponent().getClassName());
        // The vendor screen is given the merchant's phone from the server data as the "phone"
        // extra.
        assertEquals(merchant.get("tel").getAsString(), vendor.getStringExtra("phone"));
        assertEquals(PublicSettingActivity.class.getName(), opens(settings, R.id.layout_publicsetting));
        assertEquals(ManageShopKeeperkActivity.class.getName(), opens(settings, R.id.layout_manageshopkeeperk));
        settings.findViewById(R.id.layout_modifypwd).performClick();
        Intent modify = shadowOf(settings).getNextStartedActivity();
        assertEquals(ResetPwdActivity.class.getName(), modify.getComponent().getClassName());
        // The password screen is opened with "from" set to "modify", so it runs as a change of
        // password.
        assertEquals("modify", modify.getStringExtra("from"));
        settings.findViewById(R.id.layout_about).performClick();
        assertEquals(merchant.get("service_tel").getAsString(),
                shadowOf(settings).getNextStartedActivity().getStringExtra("service_tel"));
        assertEquals(MobileBuyActivity.class.getName(), opens(settings, R.id.btn_right));

        settings.findViewById(R.id.bt_logout).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录?", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Confirming the dialog sends the logout, and settle lets its reply show the toast and
        // start the login screen.
        dialog.findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals("退出登录成功", Harness.lastToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tabs.isFinishing());
    }

    /** A reply with code "5" (the server ended the session) shows the login and finishes the open screens. */
    @Test
    public void lostSessionReturnsToLogin() throws Exception {
        TabMainActivity tabs = tabs();
        Activity members = tab(tabs, R.id.radio_button3);
        // The reset ends every session, so the members tab's next request gets the session-ended
        // reply.
        Harness.reset();
        ((XListView) members.findViewById(R.id.vip_list)).startRefresh();
        settle();
        Intent login = shadowOf(members).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(members.isFinishing());
        // The lost session finishes the member screen and also the tab host around it.
        assertTrue(tabs.isFinishing());
    }
}
