/*
 * Tests the order record screen. Its status tabs each put one OrderRecordFragment into the
 * container, beneath a header that shows the order count and total. shown() returns whichever
 * fragment is in the container now, so every tab's assertions run only after that tab's click has
 * settled. The static pick and turn helpers drive the date picker dialog and are also used by
 * other test classes.
 */
package com.selrevik.robot.buy.order;

import static com.example.robot.Harness.text;
import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.selrevik.robot.view.datepick.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderRecordListTest {
    private OrderRecordListActivity records;

    @Before
    public void open() throws Exception {
        Harness.reset();
        Harness.logIn("robot");
        records = launch(OrderRecordListActivity.class);
        settle();
    }

    /** Job 4: each tab lists its status's orders with their totals, paged and refreshed; a row opens the detail. */
    @Test
    public void listsEachStatusPaged() {
        // The paid tab is shown first: 13 orders totalling 3858.00, of which the first page holds
        // 5.
        OrderRecordFragment paid = shown();
        assertEquals("13", text(records, R.id.ordercount));
        assertEquals("3858.00", text(records, R.id.totalamount));
        assertEquals(5, paid.adapter.getCount());
        // Two load-more calls take the list from 5 to 13 rows: pages of 5 and 5, then the
        // remaining 3.
        paid.onLoadMore();
        settle();
        paid.onLoadMore();
        settle();
        assertEquals(13, paid.adapter.getCount());
        // A refresh goes back to the first page of 5.
        paid.onRefresh();
        settle();
        assertEquals(5, paid.adapter.getCount());

        records.findViewById(R.id.order_expired).performClick();
        settle();
        OrderRecordFragment expired = shown();
        assertEquals("2", text(records, R.id.ordercount));
        assertEquals("157.00", text(records, R.id.totalamount));
        assertEquals("已失效", text(expired.adapter.getView(0, null, expired.listView), R.id.paystatus));

        records.findViewById(R.id.order_waitscan).performClick();
        settle();
        // The wait-scan tab has no orders, so its fragment shows the error layout with "暂无订单"
        // instead of rows.
        assertEquals(View.VISIBLE, shown().errorLayout.getVisibility());
        assertEquals("暂无订单", shown().errorText.getText().toString());

        records.findViewById(R.id.order_payed).performClick();
        // The earlier paid fragment is used here directly, without settling after the tab click.
        // Position 1 and id 1 go straight to the list's click listener, and the detail it opens
        // shows order 202612171001.
        paid.listView.performItemClick(null, 1, 1);
        Activity detail = next(records);
        settle();
        assertEquals("202612171001", text(detail, R.id.orderorderid));
        assertEquals("已支付", text(detail, R.id.headstatus));
    }

    /** Job 4: a screen re-created (turned) shows the paid tab once, not over the tabs it had. */
    @Test
    public void comesBackWhenRecreated() {
        // This replaces the screen from setup with one that is set up and then re-created. A
        // single child in the container shows the re-created screen did not add a second fragment.
        records = Robolectric.buildActivity(OrderRecordListActivity.class).setup().recreate().get();
        settle();
        assertEquals(1, ((ViewGroup) records.findViewById(R.id.container)).getChildCount());
        assertEquals("13", text(records, R.id.ordercount));
        assertEquals(5, shown().adapter.getCount());
    }

    /** Job 4: picked dates filter the orders; an end before the start is refused. */
    @Test
    public void filtersByDate() {
        // Choosing both dates runs the filtered query, which leaves the three December orders.
        pick(records, R.id.starttime, "2026-12-01");
        pick(records, R.id.endtime, "2026-12-31");
        settle();
        assertEquals("3", text(records, R.id.ordercount));
        assertEquals("1408.00", text(records, R.id.realpayamount));
        assertEquals(3, shown().adapter.getCount());
        // An end date before the chosen start date only brings up the toast.
        pick(records, R.id.endtime, "2026-11-30");
        assertEquals("查询时间不正确", Harness.lastToast());
    }

    private OrderRecordFragment shown() {
        return (OrderRecordFragment) records.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the date view, turns the picker's wheels to the date (yyyy-MM-dd) and taps OK. */
    public static void pick(Activity screen, int dateView, String date) {
        screen.findViewById(dateView).performClick();
        // The picker is found as the latest dialog shown, so the click above must have opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "2026-12-01" splits into "2026", "12" and "01", and each part must equal a wheel item's
        // text exactly.
        String[] parts = date.split("-");
        turn(dialog, R.id.wheel_year, parts[0]);
        turn(dialog, R.id.wheel_month, parts[1]);
        turn(dialog, R.id.wheel_day, parts[2]);
        // Tapping OK applies the chosen date.
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /**
     * Searches the wheel's items for one equal to value and selects it. If no item matches, it
     * throws, so a date outside the wheel's range fails the test instead of silently picking
     * another item.
     */
    private static void turn(Dialog dialog, int id, String value) {
        WheelView wheel = dialog.findViewById(id);
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            if (value.equals(wheel.getAdapter().getItem(i))) {
                wheel.setCurrentItem(i);
                return;
            }
        }
        throw new AssertionError("no " + value + " on the wheel");
    }


}
