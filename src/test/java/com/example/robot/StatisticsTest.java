/*
 * Checks two overview screens against the stub server's seeded data. seed resets the harness, logs
 * in, and derives from the server's order list the number of paid orders and the one paid most
 * recently. Each test launches a screen, lets it settle, and compares its figures and list rows
 * with those values.
 */
package com.example.robot;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.logIn;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrevik.robot.buy.MobileBuyOrderDetail;
import com.selrevik.robot.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old overview screens, started by the host: their figures and latest orders from the server. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * The count of orders whose pay_status is "2", compared as text with the screen's count field.
     */
    private int paid;
    private JsonObject latest;

    @Before
    public void seed() throws Exception {
        Harness.reset();
        logIn("robot");
        for (JsonElement item : server().state().getAsJsonArray("orders")) {
            JsonObject order = item.getAsJsonObject();
            if ("2".equals(order.get("pay_status").getAsString())) {
                paid++;
                // pay_time values are compared as strings, which orders them correctly only while
                // all share one fixed-width format; the first paid order found seeds latest.
                if (latest == null || order.get("pay_time").getAsString().compareTo(latest.get("pay_time").getAsString()) > 0) {
                    latest = order;
                }
            }
        }
    }

    /**
     * The id must name a TextView in this screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void orderOverviewOpensLatestOrder() {
        StatisticsActivity overview = launch(StatisticsActivity.class);
        settle();
        assertEquals(String.valueOf(paid), text(overview, R.id.text_order_count));
        assertEquals(String.valueOf(server().state().getAsJsonArray("members").size()), text(overview, R.id.text_vip_count));
        XListView list = (XListView) overview.findViewById(R.id.sell_list);
        // The list adds header or footer views, so its adapter is a wrapper; unwrapping it counts
        // only the data rows.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The list shows at most 5 orders: 7 paid orders expect 5 rows, 3 expect 3. getView(0)
        // below needs at least one paid order.
        assertEquals(Math.min(5, paid), rows.getCount());
        TextView first = (TextView) rows.getView(0, null, list).findViewById(R.id.sell_name);
        assertEquals(latest.get("nickname").getAsString(), first.getText().toString());
        // Tapping the first row must start the order detail, with the latest order's id as the
        // orderid extra.
        rows.getView(0, null, list).performClick();
        Intent detail = shadowOf(overview).getNextStartedActivity();
        assertEquals(MobileBuyOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(latest.get("order_id").getAsString(), detail.getStringExtra("orderid"));
    }

    @Test
    public void dataOverviewShowsBothPages() {
        DataStatisticsActivity overview = launch(DataStatisticsActivity.class);
        settle();
        assertEquals(String.valueOf(paid), overview.orderCountText.getText().toString());
        assertEquals(String.valueOf(server().state().getAsJsonArray("activities").size()),
                overview.activityCountText.getText().toString());
        // The expected value is a fixed literal, not read from the server state.
        assertEquals("30", overview.shakeTotalTimesText.getText().toString());
    }
}
