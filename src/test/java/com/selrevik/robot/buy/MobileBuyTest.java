/*
 * Drives the mobile collection screen under Robolectric against the stub server. Each test logs in
 * fresh and opens the buy screen. The create helper types an amount and a remark, taps the create
 * button and returns the order detail screen it opens. The order helper then finds that order in
 * the server's state by its id, so assertions compare what the screen shows with what the server
 * stored. The time-out test edits that stored order directly to age it.
 */
package com.selrevik.robot.buy;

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

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import stubs.server.OrderCommands;

@RunWith(RobolectricTestRunner.class)
public class MobileBuyTest {
    /**
     * A new screen is launched before each test, so typed text and list rows never carry over
     * between tests.
     */
    private MobileBuyActivity buy;

    @Before
    public void open() throws Exception {
        // Reset comes before login and launch, so counts asserted later, such as five list rows,
        // start from the same known state in every test.
        Harness.reset();
        Harness.logIn("robot");
        buy = launch(MobileBuyActivity.class);
        settle();
    }

    /** Jobs 1 and 3: the amount and remark make an order whose QR waits; once the payer pays, the poll shows it paid. */
    @Test
    public void collectsAndShowsThePayment() {
        MobileBuyOrderDetail detail = create("12.345", "午餐");
        // The field rewrites what was typed: "12.345" becomes "￥12.34". A ￥ prefix is added and
        // the third decimal is dropped, and the server stores the same 12.34.
        assertEquals("￥12.34", ((EditText) buy.findViewById(R.id.amount_et)).getText().toString());
        JsonObject order = order(detail.orderId);
        assertEquals("0", order.get("pay_status").getAsString());
        assertEquals("12.34", order.get("consume_amount").getAsString());
        assertEquals("午餐", order.get("remark").getAsString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.qrcode).getVisibility());
        assertEquals("￥12.34", text(detail, R.id.price));
        // A pattern is used because time passes between creation and this check. Right after
        // creation the text reads two minutes and zero seconds; a little later it reads one minute
        // and some seconds.
        assertTrue(text(detail, R.id.waittimer).matches("请在(2分0|1分\\d+)秒内完成支付"));
        // Waiting for the cached QR image means the paid flow below starts from a fully loaded
        // detail screen.
        Harness.waitFor("the QR image", () -> ((com.selrevik.robot.image.AsyncImageView) detail.findViewById(R.id.qr_img)).isCached());

        // Paying only changes the order on the server, so the screen has to find out through its
        // own status check.
        assertTrue(OrderCommands.pay(server(), detail.orderId, "小李"));
        // Advancing the main looper ten seconds lets the detail screen's scheduled work run, which
        // is how the paid status can arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Harness.waitFor("the paid status", () -> "已支付".equals(text(detail, R.id.headstatus)));
        assertEquals(View.GONE, detail.findViewById(R.id.qrcode).getVisibility());
        assertEquals("小李", text(detail, R.id.headname));
        assertEquals("￥12.34", text(detail, R.id.detail_yingfu));
        assertEquals(View.GONE, detail.findViewById(R.id.waittimer).getVisibility());
    }

    /** Job 3: nobody pays; once its time is out the server expires the order and the screen shows it. */
    @Test
    public void showsTheTimeOut() {
        MobileBuyOrderDetail detail = create("30", "");
        // Backdating create_time by 121 seconds puts the order one second past the two-minute
        // window that the countdown starts from.
        order(detail.orderId).addProperty("create_time",
                LocalDateTime.now().minusSeconds(121).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // The countdown is expected to reach zero first; the expired status is checked only after
        // that.
        Harness.waitFor("the countdown's end", () -> detail.countdownSeconds == 0);
        Harness.waitFor("the expired status", () -> "已失效".equals(text(detail, R.id.headstatus)));
        assertEquals(View.GONE, detail.findViewById(R.id.waittimer).getVisibility());
        // A pay_status of "3" is what the server stores for the expired order, where a waiting
        // order in the first test holds "0".
        assertEquals("3", order(detail.orderId).get("pay_status").getAsString());
    }

    /** Job 2: the latest orders; the refresh link brings a new order, its row opens its detail. */
    @Test
    public void listsTheLatestOrders() {
        // The recent-orders area and its five rows are already shown at launch, before any order
        // is made.
        assertEquals(View.VISIBLE, buy.nearLayout.getVisibility());
        assertEquals(5, buy.listAdapter.getCount());
        assertEquals("￥288.00", text(buy.listAdapter.getView(0, null, buy.listView), R.id.order_amount));
        String orderId = create("8", "打包").orderId;
        // The new order appears only after the refresh link is tapped, and it is then in row 0, so
        // the list is newest first.
        buy.findViewById(R.id.refreshtv).performClick();
        settle();
        View row = buy.listAdapter.getView(0, null, buy.listView);
        assertEquals("待扫码", text(row, R.id.order_status));
        assertEquals("打包", text(row, R.id.order_comment));
        // A pull refresh brings the list back to five rows, the same size it had at launch.
        buy.onRefresh();
        settle();
        assertEquals(5, buy.listAdapter.getCount());
        // Tapping the first row opens that order's detail, where "8" is shown as "￥8.00".
        buy.listAdapter.getView(0, null, buy.listView).performClick();
        MobileBuyOrderDetail detail = (MobileBuyOrderDetail) next(buy);
        settle();
        assertEquals(orderId, text(detail, R.id.code_orderid));
        assertEquals("￥8.00", text(detail, R.id.price));
    }

    /** The amount keeps its ￥, one dot and two decimals; no amount keeps the button off; 0 is refused. */
    @Test
    public void refusesBadAmounts() {
        EditText amount = buy.findViewById(R.id.amount_et);
        TextView button = buy.findViewById(R.id.createorder_tv);
        assertFalse(button.isEnabled());
        // Typing key by key lets the field's input handling react to each character, so the second
        // dot of "1..5" is dropped.
        type(amount, "1..5");
        assertEquals("￥1.5", amount.getText().toString());
        // Clearing the field disables the button again.
        amount.getText().clear();
        assertFalse(button.isEnabled());
        // "0" is enough to enable the button, but the click is refused with a toast and no screen
        // is started.
        type(amount, "0");
        button.performClick();
        settle();
        assertEquals("请输入正确的金额", Harness.lastToast());
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    /**
     * The enabled check comes before the click, so an amount the screen rejects fails here rather
     * than at the cast of the next screen.
     */
    private MobileBuyOrderDetail create(String amount, String remark) {
        type(buy.findViewById(R.id.amount_et), amount);
        ((EditText) buy.findViewById(R.id.comment_et)).setText(remark);
        assertTrue(buy.findViewById(R.id.createorder_tv).isEnabled());
        buy.findViewById(R.id.createorder_tv).performClick();
        settle();
        return (MobileBuyOrderDetail) next(buy);
    }

    /**
     * Appends one character at a time instead of calling setText, so any handler watching the text
     * sees each key as if it were typed.
     */
    private static void type(EditText edit, String keys) {
        for (char key : keys.toCharArray()) {
            edit.getText().append(key);
        }
    }

    /**
     * Scans the server's "orders" array for a matching order_id. If no order matches, it throws an
     * AssertionError naming the id, which fails the calling test.
     */
    static JsonObject order(String orderId) {
        for (JsonElement order : server().state().getAsJsonArray("orders")) {
            if (orderId.equals(order.getAsJsonObject().get("order_id").getAsString())) {
                return order.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderId);
    }


}
