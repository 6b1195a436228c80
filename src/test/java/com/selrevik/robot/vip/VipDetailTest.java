/*
 * Tests the member detail screen opened from the members list, using the harness's fake server.
 * One test reads the member's name, counts and remark and checks that the order list adapter
 * clears an amount when it reuses a row. It then edits the remark in the remark screen and hands
 * the result back by hand. The other test opens the detail for a member id the server does not
 * know and expects the error view.
 */
package com.selrevik.robot.vip;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.logIn;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.example.robot.VipManagerActivity;
import com.google.gson.Gson;
import com.selrevik.robot.dataservice.entity.Order;
import com.selrevik.robot.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** A member's detail, opened from the members list, and its remark edit. */
@RunWith(RobolectricTestRunner.class)
public class VipDetailTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
        logIn("robot");
    }

    /**
     * A local text reader that takes an activity, unlike Harness.text, which takes a view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailAndRemarkEdit() {
        VipManagerActivity members = launch(VipManagerActivity.class);
        settle();
        XListView list = (XListView) members.findViewById(R.id.vip_list);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Clicking the first member's row opens the detail screen.
        rows.getView(0, null, list).performClick();
        VipDetailActivity detail = (VipDetailActivity) next(members);
        settle();
        assertEquals("黄三", text(detail, R.id.vip_name));
        // Counts and the consumed amount are shown as strings; the amount has two decimals.
        assertEquals("1", text(detail, R.id.vip_order_count));
        assertEquals("600.00", text(detail, R.id.vip_consume_count));
        assertEquals("6", text(detail, R.id.vip_shake_count));
        assertEquals("公司团餐", text(detail, R.id.vip_dsec));
        assertEquals(1, detail.buyListView.getAdapter().getCount());
        Gson gson = new Gson();
        // A separate adapter over the loaded order plus an order with an empty amount, built only
        // to test row reuse.
        OrderListAdapter buys = new OrderListAdapter(detail, Arrays.asList(detail.orders.get(0),
                gson.fromJson("{\"consume_time\": \"2026-01-02 12:00\", \"consume\": \"\"}", Order.class)));
        // Row 0's view is passed in as the convertView for row 1, so any amount not reset would
        // remain from row 0.
        View row = buys.getView(1, buys.getView(0, null, detail.buyListView), detail.buyListView);
        assertEquals("a recycled row keeps no old amount", "", ((TextView) row.findViewById(R.id.buy_count)).getText().toString());

        detail.findViewById(R.id.vip_dsec_layout).performClick();
        // Peeked before next() consumes it, so the remark's result can be routed back with the
        // same intent.
        ShadowActivity.IntentForResult forResult = shadowOf(detail).peekNextStartedActivityForResult();
        VipDescActivity desc = (VipDescActivity) next(detail);
        assertEquals("公司团餐", text(desc, R.id.vip_desc));
        ((TextView) desc.findViewById(R.id.vip_desc)).setText("每周五团餐");
        desc.findViewById(R.id.btn_right).performClick();
        settle();
        assertTrue(desc.isFinishing());
        // The remark screen's result code and intent are handed back, since Robolectric does not
        // return them itself.
        shadowOf(detail).receiveResult(forResult.intent, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
        settle();
        assertEquals("每周五团餐", text(detail, R.id.vip_dsec));
    }

    /** A member the server does not know: the error view, no crash. */
    @Test
    public void unknownMemberShowsError() {
        // The component is set by class name within the app's package; the vip_id is one the
        // server does not have.
        Intent intent = new Intent().setClassName("com.example.robot", VipDetailActivity.class.getName())
                .putExtra("vip_id", "nobody");
        VipDetailActivity detail = launch(VipDetailActivity.class, intent);
        settle();
        // The server's refusal must show in the error view, not crash the screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_error).getVisibility());
        assertEquals("会员不存在", text(detail, R.id.erro_info));
    }
}
