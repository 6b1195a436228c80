/*
 * Covers the members tab: ten-member pages, pull gestures, search, the server-built filter menus,
 * opening a member, and row recycling. The @Before step logs in, opens the tab host, switches to
 * the third tab and keeps its VipManagerActivity and XListView for every test. rows() unwraps the
 * list's adapter so counts cover members only, while footer() takes the last item of the full
 * adapter, the load-more footer. drag sends a made-up touch gesture and lays the list out after
 * each event, so the list's pull handling runs as it would on a device.
 */
package com.example.robot;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.logIn;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.selrevik.robot.dataservice.entity.Member;
import com.selrevik.robot.vip.MemberListAdapter;
import com.selrevik.robot.vip.VipDetailActivity;
import com.selrevik.robot.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The members tab: pages, pulls, search, filter menus and the rows that open a member. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    private VipManagerActivity vip;
    private XListView list;

    @Before
    public void open() throws Exception {
        Harness.reset();
        logIn("robot");
        TabMainActivity tabs = launch(TabMainActivity.class);
        tabs.findViewById(R.id.radio_button3).performClick();
        settle();
        vip = (VipManagerActivity) tabs.getCurrentActivity();
        list = (XListView) vip.findViewById(R.id.vip_list);
    }

    private ListAdapter rows() {
        // The list adds header and footer views around the members' adapter, so the wrapped
        // adapter's count is the number of member rows.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private String name(int row) {
        return ((TextView) rows().getView(row, null, list).findViewById(R.id.vip_name)).getText().toString();
    }

    private View footer() {
        ListAdapter all = list.getAdapter();
        // The footer is the last position of the full adapter, and its first child carries the
        // load-more click listener.
        return ((ViewGroup) all.getView(all.getCount() - 1, null, list)).getChildAt(0);
    }

    private void search(String key) {
        // The search field is reached directly and the search button is clicked, then settle waits
        // for the reply.
        vip.searchEdit.setText(key);
        vip.findViewById(R.id.vip_search_btn).performClick();
        settle();
    }

    /**
     * A finger moved from one height of the list to another in ten steps and lifted; the list is laid
     * out after each event, as a frame does, while the replies wait on the main looper.
     */
    private void drag(float from, float to) {
        long down = SystemClock.uptimeMillis();
        // Twelve events are sent: a down at i = 0, moves at 1 to 10, and an up at 11 in the same
        // place as the last move.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The finger's height moves a tenth of the way per step, so drag(300, 100) is at 300 +
            // (100 - 300) * 5 / 10 = 200 at step 5.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 100, from + (to - from) * Math.min(i, 10) / 10, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
            // The list is measured and laid out at its current size, so it can place its header
            // and footer between events.
            list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
    }

    /** On a screen that holds the whole first page, a pull up loads the next; a second pull down while refreshing asks nothing more. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void pullsUpToLoadAndDownToRefreshOnce() {
        // The test runs on a 2000dp-tall screen, so the whole first page fits and a pull up counts
        // as reaching the end.
        int all = server().state().getAsJsonArray("members").size();
        drag(300, 100);
        settle();
        // The pull up fetched the rest, so the rows now cover every member in the server's data.
        assertEquals(all, rows().getCount());

        int before = server().requestCount();
        // There is no settle between the two pulls, so the first refresh's reply is not yet
        // delivered when the second pull arrives during the refresh.
        drag(100, 500);
        drag(100, 500);
        settle();
        // Only one request was sent for the two pull-downs.
        assertEquals(before + 1, server().requestCount());
    }

    /** Latest buyers first, ten a page; the footer loads the last page and then stops; search, clear, no data. */
    @Test
    public void pagesSearchesAndOpensDetail() {
        int all = server().state().getAsJsonArray("members").size();
        // The first page holds ten members, with the latest buyer first.
        assertEquals(10, rows().getCount());
        assertEquals("黄三", name(0));
        assertTrue(footer().hasOnClickListeners());
        footer().performClick();
        settle();
        assertEquals(all, rows().getCount());
        assertFalse("the last page switches load-more off", footer().hasOnClickListeners());

        search("张");
        assertEquals(1, rows().getCount());
        assertEquals("张三", name(0));
        rows().getView(0, null, list).performClick();
        Intent detail = shadowOf(vip).getNextStartedActivity();
        assertEquals(VipDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("oU0001", detail.getStringExtra("vip_id"));

        // Emptying the search field reloads the first page by itself, with no button click.
        vip.searchEdit.setText("");
        settle();
        assertEquals(10, rows().getCount());
        // With an empty field the button only toasts and sends no request.
        vip.findViewById(R.id.vip_search_btn).performClick();
        assertEquals("您还没有输入", Harness.lastToast());

        search("没有这个人");
        assertEquals(0, rows().getCount());
        // A search with no match leaves no rows and shows the no-data view.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.layout_nodata).getVisibility());
    }

    /** The menus come from the server; picking an item sorts or filters the list. */
    @Test
    public void filterMenus() {
        ViewGroup menus = (ViewGroup) vip.findViewById(R.id.key_select_lay);
        // The server's menu data builds three menu buttons.
        assertEquals(3, menus.getChildCount());
        menus.getChildAt(0).performClick();
        assertTrue(vip.popupWindow.isShowing());
        ListView items = (ListView) vip.popupWindow.getContentView().findViewById(R.id.vip_menu_list);
        assertEquals(3, items.getAdapter().getCount());
        // Picking the second item of the first menu sorts by spending and puts its label on the
        // button.
        items.getAdapter().getView(1, null, items).performClick();
        settle();
        assertFalse(vip.popupWindow.isShowing());
        assertEquals("消费金额", ((TextView) menus.getChildAt(0).findViewById(R.id.vip_menu_select_text)).getText().toString());
        assertEquals("黄三", name(0));
        assertEquals("李四", name(1));

        menus.getChildAt(2).performClick();
        items = (ListView) vip.popupWindow.getContentView().findViewById(R.id.vip_menu_list);
        items.getAdapter().getView(1, null, items).performClick();
        settle();
        int shaken = 0;
        // The expected count is every member whose "source" is "1" in the server's data, the
        // filter the second item of the third menu selects.
        for (JsonElement member : server().state().getAsJsonArray("members")) {
            shaken += "1".equals(member.getAsJsonObject().get("source").getAsString()) ? 1 : 0;
        }
        assertEquals(shaken, rows().getCount());
        assertEquals("李四", name(0));
    }

    /** The label and the query both follow the option the server flags as default, first or not. */
    @Test
    public void flaggedDefaultFiltersTheList() {
        JsonArray sources = server().state().getAsJsonArray("member_menus").get(1).getAsJsonObject().getAsJsonArray("list");
        // The default flag moves from the first option to the second, so the test shows that the
        // flag, not the position, picks the default.
        sources.get(0).getAsJsonObject().addProperty("isdefault", "0");
        sources.get(1).getAsJsonObject().addProperty("isdefault", "1");
        // The menus are asked for again, so the edited flags are read.
        vip.requestSelectList();
        settle();
        ViewGroup menus = (ViewGroup) vip.findViewById(R.id.key_select_lay);
        assertEquals("摇一摇", ((TextView) menus.getChildAt(2).findViewById(R.id.vip_menu_select_text)).getText().toString());
        assertEquals(6, rows().getCount());
    }

    /** A recycled row shows no count or sum of the member it showed before. */
    @Test
    public void recycledRowKeepsNoOldFigures() {
        Gson gson = new Gson();
        // The adapter is built directly with two members; the second has empty order and spending
        // figures.
        MemberListAdapter adapter = new MemberListAdapter(Arrays.asList(
                gson.fromJson("{\"nick_name\": \"甲\", \"orders\": \"3\", \"consume\": \"12.00\"}", Member.class),
                gson.fromJson("{\"nick_name\": \"乙\", \"orders\": \"\", \"consume\": \"\"}", Member.class)), vip);
        // The first member's row is passed in as the view to reuse for the second member, so any
        // figure the adapter fails to overwrite would still read "3" or "12.00".
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        assertEquals("", ((TextView) row.findViewById(R.id.vip_order_count)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.vip_buy_count)).getText().toString());
    }
}
