/*
 * Exercises the marketing activity lists against the test server, logging in as robot before each
 * test. The session id is kept because the H5 page URLs embed it after the base URL. open starts
 * BusinessActivity, clicks a menu item and waits until the created tab's list has rows; list finds
 * a tab's ListView inside the container. The tests cover paging, both tabs surviving recreation,
 * the clerk's read-only photo offers, and the add, detail, edit and introduce pages. They also
 * cover the hundred-activity cap and deleting, closing and opening from a row. Results are checked
 * both in the list and in the server's state.
 */
package com.selrevik.robot.business;

import static com.example.robot.Harness.*;
import static com.selrevik.robot.business.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.example.robot.BusinessActivity;
import com.example.robot.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrevik.robot.assistant.AssistantHomeActivity;
import com.selrevik.tools.web.H5WebActivity;
import com.selrevik.tools.web.base.HostJsScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Jobs 1-3: the activity lists, their H5 pages, and delete / close / open from a row. */
@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {
    /**
     * The session id from the robot login; web() places it between the base URL and the page path.
     */
    private String session;

    @Before
    public void seed() throws Exception {
        reset();
        session = logIn("robot").get("session_id").getAsString();
    }

    /**
     * Shared with VenderListActivityTest. It waits on the rows of tab 0 because they arrive after
     * launch, and settles once they are there.
     */
    static LotteryActivity open(int menu) {
        BusinessActivity business = launch(BusinessActivity.class);
        business.findViewById(menu).performClick();
        LotteryActivity screen = (LotteryActivity) next(business);
        waitFor("the activities", () -> rows(list(screen, 0)) > 0);
        settle();
        return screen;
    }

    /** The list of tab 0 (created) or 1 (joined). */
    static ListView list(LotteryActivity screen, int tab) {
        // Each tab is the container's child at its index and holds its own lottery_list, so tab 0
        // and tab 1 never share a ListView.
        return (ListView) ((ViewGroup) screen.findViewById(R.id.container)).getChildAt(tab).findViewById(R.id.lottery_list);
    }

    private String web(String path) {
        // For session abc and path /LotteryActivity/Add this yields
        // baseUrl/abc/LotteryActivity/Add.
        return server().baseUrl() + "/" + session + path;
    }

    @Test
    public void listsCreatedAndJoinedActivitiesByPage() {
        LotteryActivity screen = open(R.id.lottery);
        assertEquals("抽奖活动", text(screen, R.id.title));
        ListView created = list(screen, 0);
        assertEquals(Arrays.asList("新年幸运大抽奖", "会员日抽奖", "周末欢乐抽", "国庆抽奖", "中秋抽奖"),
                column(created, R.id.lottery_name));
        assertEquals(Arrays.asList("已开启", "已关闭", "已关闭", "已结束", "已结束"), column(created, R.id.state));
        // The first page holds five rows; loading more pulls the next page, which adds only one,
        // for six in all.
        loadMore(created);
        assertEquals(6, rows(created));
        assertEquals("开业庆典抽奖", text(row(created, 5), R.id.lottery_name));

        screen.findViewById(R.id.mycanyu).performClick();
        settle();
        View joined = row(list(screen, 1), 0);
        assertEquals("品牌联合抽奖", text(joined, R.id.lottery_name));
        assertEquals("示例餐饮集团", text(joined, R.id.shop_name));
        // Joined rows show the organising shop's name and hide the bar of row actions.
        assertEquals(View.GONE, joined.findViewById(R.id.bottom_view).getVisibility());

    }

    @Test
    public void recreatedListsKeepTheirTabs() {
        ActivityController<LotteryActivity> started = Robolectric.buildActivity(LotteryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LotteryActivity.class)).setup();
        started.get().findViewById(R.id.mycanyu).performClick();
        settle();
        // Recreation runs the lifecycle again, and both tabs must come back loaded, not only the
        // tab that was selected.
        LotteryActivity screen = started.recreate().get();
        waitFor("the activities", () -> rows(list(screen, 1)) > 0);
        assertEquals("新年幸运大抽奖", text(row(list(screen, 0), 0), R.id.lottery_name));
        assertEquals("品牌联合抽奖", text(row(list(screen, 1), 0), R.id.lottery_name));
    }

    @Test
    public void aClerkSeesTheShopsPhotoOffersWithoutEditing() {
        logIn("13800000001");
        AssistantHomeActivity home = launch(AssistantHomeActivity.class);
        ((GridView) home.findViewById(R.id.grid_menu)).performItemClick(null, 3, 3);
        LotteryActivity screen = (LotteryActivity) next(home);
        waitFor("the activities", () -> rows(list(screen, 0)) > 0);
        assertEquals("晒图赢优惠", text(screen, R.id.title));
        assertEquals("本店创建", text(screen, R.id.mycreated));
        assertEquals("本店参与", text(screen, R.id.mycanyu));
        assertEquals(Arrays.asList("晒美食赢优惠", "晒合影赢优惠"), column(list(screen, 0), R.id.lottery_name));
        assertEquals(View.GONE, row(list(screen, 0), 0).findViewById(R.id.bottom_view).getVisibility());
    }

    @Test
    public void newActivityPageSavesAndGoesBackToAReloadedList() throws Exception {
        LotteryActivity screen = open(R.id.lottery);
        screen.findViewById(R.id.addnew).performClick();
        H5WebActivity page = (H5WebActivity) next(screen);
        WebView web = (WebView) page.findViewById(R.id.wdt_web);
        assertEquals(web("/LotteryActivity/Add"), shadowOf(web).getLastLoadedUrl());
        String html = fetch(shadowOf(web).getLastLoadedUrl());
        assertTrue(html.contains("新建活动") && html.contains("/api/wx/activity/AddActivityInfo"));

        // what the page's 保存 posts, then its HostApp.goback()
        assertTrue(post("/api/wx/activity/AddActivityInfo", "{\"session_id\":\"" + session + "\",\"type\":\"0\","
                + "\"activity_name\":\"元旦抽奖\",\"start_time\":\"2027-01-01 00:00\",\"end_time\":\"2027-01-03 23:59\","
                + "\"count\":\"1\",\"activity_remark\":\"\",\"supplierids\":\"1\"}").contains("\"success\":true"));
        // goback is called straight on the host scope, as the page's script would call it, and
        // must finish the H5 activity.
        HostJsScope.goback(web);
        assertTrue(page.isFinishing());
        // Handing the page's result back makes the list reload, so the new activity is the first
        // row of tab 0.
        returnResult(page, screen);
        assertEquals("元旦抽奖", text(row(list(screen, 0), 0), R.id.lottery_name));
    }

    @Test
    public void detailEditAndIntroducePagesOpenTheServersPages() throws Exception {
        LotteryActivity screen = open(R.id.lottery);
        ListView created = list(screen, 0);
        // Clicked positions count header views, so getHeaderViewsCount() is the first data row,
        // which is activity 1.
        created.performItemClick(null, created.getHeaderViewsCount(), 0);
        String detail = shadowOf((WebView) next(screen).findViewById(R.id.wdt_web)).getLastLoadedUrl();
        assertEquals(web("/LotteryActivity/Detail/1"), detail);
        // The detail page links to the winner list with the activity id '1' and a second argument
        // '0'.
        assertTrue(fetch(detail).contains("HostApp.gowinninglist('1','0')"));

        row(created, 1).findViewById(R.id.edit).performClick();
        settle();
        String edit = shadowOf((WebView) next(screen).findViewById(R.id.wdt_web)).getLastLoadedUrl();
        assertEquals(web("/LotteryActivity/Edit/2"), edit);
        assertTrue(fetch(edit).contains("value=\"会员日抽奖\""));

        LotteryActivity photos = open(R.id.shaitu);
        photos.findViewById(R.id.btn_right).performClick();
        String introduce = shadowOf((WebView) next(photos).findViewById(R.id.wdt_web)).getLastLoadedUrl();
        assertEquals(web("/Activity/Introduce"), introduce);
        assertTrue(fetch(introduce).contains("晒图"));
    }

    @Test
    public void aHundredActivitiesRefuseANewOne() {
        JsonArray activities = state("activities");
        // Copies of activity 2 get ids from 100 upward until 104 entries exist, which leaves
        // exactly 100 created activities.
        for (int id = 100; activities.size() < 100 + 4; id++) {   // 4 of the seed are joined or photo offers
            JsonObject copy = find("activities", "activity_id", "2").deepCopy();
            copy.addProperty("activity_id", String.valueOf(id));
            activities.add(copy);
        }
        LotteryActivity screen = open(R.id.lottery);
        screen.findViewById(R.id.addnew).performClick();
        assertEquals("活动数量不能超过100", lastToast());
        // The cap is checked before the page would start, so no activity is started at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void deletesClosesAndOpensFromTheRows() {
        LotteryActivity screen = open(R.id.lottery);
        ListView created = list(screen, 0);
        row(created, 1).findViewById(R.id.delete).performClick();
        // confirm presses OK on the dialog and returns its message, which is checked here.
        assertEquals("确认删除活动吗", confirm());
        assertEquals("删除成功", lastToast());
        assertFalse(column(created, R.id.lottery_name).contains("会员日抽奖"));
        // The delete must reach the server as well as the list: activity 2 is no longer in the
        // state.
        assertNull(find("activities", "activity_id", "2"));

        row(created, 0).findViewById(R.id.open_close).performClick();
        assertEquals("您确认要关闭该活动吗", confirm());
        assertEquals("已关闭", text(row(created, 0), R.id.state));
        // Closing stores is_open as "1"; opening it again below stores "0".
        assertEquals("1", find("activities", "activity_id", "1").get("is_open").getAsString());

        row(created, 0).findViewById(R.id.open_close).performClick();
        // Reopening needs no confirm dialog, so only settle runs before the checks.
        settle();
        assertEquals("已开启", text(row(created, 0), R.id.state));
        assertEquals("0", find("activities", "activity_id", "1").get("is_open").getAsString());
    }
}
