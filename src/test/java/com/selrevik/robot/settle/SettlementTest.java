/*
 * Tests the settlement overview, the list of all settlements and a single statement, each against
 * a fake server reset before every test. openOverview logs in, opens the overview from the
 * business screen and lets its loads finish. The cash-out and all-settlements tests start from it,
 * while the statement test launches its screen directly with an id. Rows are read through row on
 * each screen's list, and pickDate sets a date on the filter's wheel picker.
 */
package com.selrevik.robot.settle;

import static com.example.robot.Harness.loadMore;
import static com.example.robot.Harness.row;
import static com.example.robot.Harness.text;
import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.robot.BusinessActivity;
import com.example.robot.Harness;
import com.example.robot.R;
import com.selrevik.robot.view.XListView;
import com.selrevik.robot.view.datepick.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Jobs 1-3: the settlement overview with its cash-out, all settlements with their filters, a statement. */
@RunWith(RobolectricTestRunner.class)
public class SettlementTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
    }

    private static SettlementDetailActivity openOverview() {
        Harness.logIn("robot");
        BusinessActivity business = launch(BusinessActivity.class);
        business.findViewById(R.id.settlement_details).performClick();
        SettlementDetailActivity overview = (SettlementDetailActivity) next(business);
        settle();
        return overview;
    }

    /** Balance, available amount and latest settlements; a cash-out moves the available amount into a new settlement. */
    @Test
    public void cashOutMovesTheAvailableAmountIntoASettlement() {
        SettlementDetailActivity overview = openOverview();
        // Of the 1808.00 balance, 808.00 can be cashed out now, and only that available part shows
        // in fund.
        assertEquals("1808.00", text(overview, R.id.balance));
        assertEquals("808.00", text(overview, R.id.fund));
        assertTrue(text(overview, R.id.updatetime).startsWith("上次更新时间：2026-12-18"));
        assertEquals(3, overview.adapter.getCount());
        assertEquals("结算中", text(row(overview.listView, 0), R.id.type));

        View apply = overview.findViewById(R.id.btn_applycash);
        assertTrue(apply.isEnabled());
        apply.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The fee and the amount paid out both come from the available 808.00: 808.00 less 4.85 is
        // 803.15.
        assertEquals("本次提现808.00元，手续费4.85元，实际到账803.15元，确认提现？", text(confirm, R.id.content));
        confirm.findViewById(R.id.btn_ok).performClick();
        settle();

        assertEquals("0.00", text(overview, R.id.fund));
        // A cash-out moves money from the available amount into a settlement, so the balance stays
        // at 1808.00 while fund drops to 0.00.
        assertEquals("1808.00", text(overview, R.id.balance));
        assertFalse(apply.isEnabled());
        // The new settlement is listed first, ahead of the three seen before.
        View newest = row(overview.listView, 0);
        assertEquals("808.00元", text(newest, R.id.cash));
        assertEquals("4.85元", text(newest, R.id.fee));
        assertEquals("结算中", text(newest, R.id.type));

        // nothing is left to cash out: the app refuses it, and so does the server
        apply.performClick();
        // performClick runs the listener even on a disabled view, so this toast is the app's own
        // refusal.
        assertEquals("当前不可提现", Harness.lastToast());
        // applyCash skips the screen's check and sends the request, so the next toast is the
        // server's reply.
        overview.applyCash();
        settle();
        assertEquals("当前没有可提现金额", Harness.lastToast());
    }

    @Test
    public void overviewIsRefusedWithoutTheBalanceFlag() {
        // With menu_enable.balance set to "false" before login, the business screen refuses the
        // overview with a toast and starts nothing.
        server().state().getAsJsonObject("merchant").getAsJsonObject("menu_enable").addProperty("balance", "false");
        Harness.logIn("robot");
        BusinessActivity business = launch(BusinessActivity.class);
        business.findViewById(R.id.settlement_details).performClick();
        assertEquals("权限不足", Harness.lastToast());
        assertNull(shadowOf(business).getNextStartedActivity());
    }

    /** All settlements: year headers, paging, the state and date filters; a row opens its statement. */
    @Test
    public void allSettlementsFilterAndPage() {
        SettlementDetailActivity overview = openOverview();
        overview.findViewById(R.id.btn_allsettle).performClick();
        AllSettlementActivity all = (AllSettlementActivity) next(overview);
        settle();
        assertEquals(5, all.adapter.getCount());
        assertEquals("2026", text(row(all.listView, 0), R.id.year));
        // The year label shows only on the first row of each year and is hidden on later rows of
        // the same year; row 4 starts the earlier year.
        assertEquals(View.GONE, row(all.listView, 1).findViewById(R.id.year).getVisibility());
        assertEquals("2025", text(row(all.listView, 4), R.id.year));
        loadMore(all.listView);
        // One more settlement remains after the first page of five, so loading more adds one row.
        assertEquals(6, all.adapter.getCount());

        all.findViewById(R.id.btn_state).performClick();
        ListView states = all.filterPopup.getContentView().findViewById(R.id.listview);
        // Positions in the state list are fixed: 2 is the failed state and 3 is the paid state, as
        // the comments name them.
        states.performItemClick(null, 2, 2);                 // 结算失败
        settle();
        assertEquals(1, all.adapter.getCount());
        assertEquals("结算失败", text(row(all.listView, 0), R.id.type));

        all.findViewById(R.id.btn_state).performClick();
        states.performItemClick(null, 3, 3);                 // 打款成功
        settle();
        // Choosing another state replaces the filter rather than adding to it, so the four paid
        // settlements show.
        assertEquals(4, all.adapter.getCount());
        // The date range narrows the paid filter further, leaving two rows, newest first.
        pickDate(all, R.id.start_time, 2026, 1, 1);          // and within 2026-01-01 .. 2026-06-30
        pickDate(all, R.id.end_time, 2026, 6, 30);
        settle();
        assertEquals(2, all.adapter.getCount());
        assertEquals("2026-06-30 10:00", text(row(all.listView, 0), R.id.time));
        assertEquals("2026-03-31 10:00", text(row(all.listView, 1), R.id.time));

        all.listView.startRefresh();
        settle();
        // A refresh keeps the state and date filters, so the same two rows come back.
        assertEquals(2, all.adapter.getCount());
        // ListView positions count header views, so the header count plus 1 is the second data
        // row, the older of the two, and its id must reach the statement screen.
        all.listView.performItemClick(null, all.listView.getHeaderViewsCount() + 1, 0);
        AccountmentActivity statement = (AccountmentActivity) next(all);
        assertEquals("2026033101", statement.balanceId);
    }

    /** A statement: the header, then its orders paged. */
    @Test
    public void statementShowsItsHeaderAndOrders() {
        Harness.logIn("robot");
        AccountmentActivity statement = launch(AccountmentActivity.class,
                new android.content.Intent().putExtra("id", "2026033101"));
        settle();
        assertEquals("2026033101", text(statement, R.id.accountnumber));
        assertEquals("打款成功", text(statement, R.id.accountstate));
        // The paid amount is the cash less the fee: 1186.00 less 7.12 is 1178.88.
        assertEquals("1186.00", text(statement, R.id.cash));
        assertEquals("7.12", text(statement, R.id.fee));
        assertEquals("1178.88", text(statement, R.id.dakuanmoney));
        assertEquals(5, statement.adapter.getCount());
        // The order id label is the prefix plus the id of the first loaded detail, so the first
        // row matches the first item the screen holds.
        assertEquals("订单号：" + statement.details.get(0).getOrder_id(), text(row(statement.listView, 0), R.id.orderid));
        loadMore(statement.listView);
        // The statement holds six orders, so the next page adds one.
        assertEquals(6, statement.adapter.getCount());
    }



    /**
     * Sets the year, month and day wheels of the picker opened by field and confirms it. Wheel
     * items start at 0, so month 6 is item 5 and day 30 is item 29. The year wheel starts ten
     * years before the current year, so the year is given as an offset from that start, and the
     * current year is item 10.
     */
    private static void pickDate(AllSettlementActivity all, int field, int year, int month, int day) {
        all.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        int firstYear = Calendar.getInstance().get(Calendar.YEAR) - 10;
        ((WheelView) picker.findViewById(R.id.wheel_year)).setCurrentItem(year - firstYear);
        ((WheelView) picker.findViewById(R.id.wheel_month)).setCurrentItem(month - 1);
        ((WheelView) picker.findViewById(R.id.wheel_day)).setCurrentItem(day - 1);
        picker.findViewById(R.id.btn_ok).performClick();
    }

}
