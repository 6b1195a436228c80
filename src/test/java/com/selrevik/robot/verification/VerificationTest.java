/*
 * Tests the prize-code verification screen against the harness's fake server. A code is set in the
 * field and the search button is tapped; the helper at the end snapshots the server's request
 * count and waits for one more request, since lookups and redemptions finish asynchronously. One
 * test follows a clerk from the home menu through looking up a code, confirming the redemption,
 * being refused the same code and seeing it in the record list. The other shows that an empty code
 * sends nothing, that an unknown code shows the server's refusal, and that the field and search
 * button can still be tapped afterwards.
 */
package com.selrevik.robot.verification;

import static com.example.robot.Harness.text;
import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrevik.robot.assistant.AssistantHomeActivity;
import com.selrevik.robot.hexiao.record.HeXiaoRecordListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    @Before
    public void seed() throws Exception {
        // No login here: each test logs in as its own user.
        Harness.reset();
    }

    /** A clerk opens it from the home menu, checks a code, redeems it; the code is then refused and recorded. */
    @Test
    public void checksAndRedeemsACode() {
        // Logs in with a clerk's account, which lands on the assistant home screen with its grid
        // menu.
        Harness.logIn("13800000001");
        AssistantHomeActivity home = launch(AssistantHomeActivity.class);
        GridView menu = (GridView) home.findViewById(R.id.grid_menu);
        // The second menu item opens the verification screen.
        menu.performItemClick(null, 1, 1);
        VerificationActivity screen = (VerificationActivity) next(home);

        // A known code that has not been redeemed shows the detail area, the coupon section and
        // the verification button.
        search(screen, "600000000001");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.myScrollView).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.quan).getVisibility());
        assertEquals("小李", text(screen, R.id.wechat_name));
        assertEquals("10元代金券", text(screen, R.id.youhui_count_content));
        assertEquals("新年幸运大抽奖", text(screen, R.id.activity_content));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.verification).getVisibility());

        screen.findViewById(R.id.verification).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确认要核销奖品吗？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        // The request count is taken before confirming, so waitForRequests can tell when the
        // redemption request has gone out and been answered.
        int before = server().requestCount();
        confirm.findViewById(R.id.btn_ok).performClick();
        Harness.waitForRequests(before, 1);
        assertEquals("核销成功", Harness.lastToast());
        // A successful redemption clears the code field and hides the details.
        assertEquals("", text(screen, R.id.scan_code));
        assertEquals(View.GONE, screen.findViewById(R.id.myScrollView).getVisibility());
        JsonArray records = server().state().getAsJsonArray("award_records");
        // The last record is the newest, so it is the one this redemption just wrote.
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("600000000001", record.get("award_ticket").getAsString());
        assertEquals("王小明", record.get("checked_user").getAsString());

        // Looking up the same code again now gets the already-redeemed refusal in the no-data view
        // instead of the details.
        search(screen, "600000000001");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_nodata).getVisibility());
        assertEquals("该兑奖码已核销", text(screen, R.id.tv_nodata));
        assertEquals(View.GONE, screen.findViewById(R.id.myScrollView).getVisibility());

        screen.findViewById(R.id.btn_right).performClick();
        // The count is taken before next(), because opening the record list sends its load
        // request.
        before = server().requestCount();
        HeXiaoRecordListActivity list = (HeXiaoRecordListActivity) next(screen);
        Harness.waitForRequests(before, 1);
        ListView rows = (ListView) list.findViewById(R.id.listview);
        // The adapter counts the header rows, so the first data row sits at the position given by
        // the header count.
        View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("小李", ((TextView) first.findViewById(R.id.nickname)).getText().toString());
        assertEquals("10元代金券", ((TextView) first.findViewById(R.id.zhekou)).getText().toString());
    }

    /** An empty code is not sent; an unknown code is refused with the server's text, and a second one typed and tapped is checked. */
    @Test
    public void refusesEmptyAndUnknownCodes() {
        Harness.logIn("robot");
        VerificationActivity screen = launch(VerificationActivity.class);
        // A snapshot of the count: an empty code must leave it unchanged, proving no request was
        // sent.
        int before = server().requestCount();
        ((TextView) screen.findViewById(R.id.scan_code)).setText("");
        screen.findViewById(R.id.search).performClick();
        settle();
        assertEquals("请输入兑奖码", Harness.lastToast());
        assertEquals(before, server().requestCount());

        search(screen, "123456");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_nodata).getVisibility());
        assertEquals("兑奖码不存在", text(screen, R.id.tv_nodata));
        // After a refusal the detail area is hidden or gone, so only "not visible" is checked.
        assertTrue(screen.findViewById(R.id.myScrollView).getVisibility() != View.VISIBLE);

        // the refusal leaves the field and 查询 to the user's finger: a second code is typed and tapped
        View field = screen.findViewById(R.id.scan_code);
        // Real taps, not performClick, are used so the test proves the field still takes focus
        // after the refusal.
        assertTrue(Harness.tap(field));
        assertTrue(field.hasFocus());
        Harness.type(screen, R.id.scan_code, "600000000002");
        before = server().requestCount();
        assertTrue(Harness.tap(screen.findViewById(R.id.search)));
        Harness.waitForRequests(before, 1);
        // A found code hides the no-data view that the refusal had shown.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_nodata).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shiwu).getVisibility());
    }

    /**
     * Sets the code, taps search and waits for the one lookup request to complete, so callers can
     * assert on the result right away.
     */
    private static void search(VerificationActivity screen, String code) {
        ((TextView) screen.findViewById(R.id.scan_code)).setText(code);
        int before = server().requestCount();
        screen.findViewById(R.id.search).performClick();
        Harness.waitForRequests(before, 1);
    }

}
