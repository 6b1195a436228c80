/*
 * Tests the winners screen of a lottery activity, reached from the lottery list through the H5
 * detail page's JS bridge. The screen holds two tabs in one container, verified winners at child 0
 * and unverified ones at child 1, each with its own list. The first test pages the verified tab,
 * loads the unverified tab, checks the start of verification, and runs the search screen through
 * its empty, no-match and match cases. The second test starts the screen straight from an intent
 * with the same id and type extras and checks that both tabs are refilled after the activity is
 * recreated.
 */
package com.selrevik.robot.business;

import static com.example.robot.Harness.*;
import static com.selrevik.robot.business.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.example.robot.R;
import com.selrevik.robot.verification.VerificationActivity;
import com.selrevik.tools.web.base.HostJsScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Job 5: the winners of an activity, from its H5 detail page, by tab and by search; verification from there. */
@RunWith(RobolectricTestRunner.class)
public class WinningListActivityTest {

    @Before
    public void seed() throws Exception {
        reset();
        logIn("robot");
    }

    @Test
    public void listsVerifiedAndUnverifiedWinnersAndSearchesThem() {
        // Reuses LotteryActivityTest's helpers to open the lottery screen and take its first list.
        LotteryActivity lottery = LotteryActivityTest.open(R.id.lottery);
        ListView created = LotteryActivityTest.list(lottery, 0);
        // The position is offset by the header count so the click lands on the first data row, not
        // on a header.
        created.performItemClick(null, created.getHeaderViewsCount(), 0);
        Activity detail = next(lottery);
        // Calls the bridge method directly, as the page's link would, with activity id "1" and
        // type "0", the same extras the second test puts on its intent.
        HostJsScope.gowinninglist((WebView) detail.findViewById(R.id.wdt_web), "1", "0");   // the page's 中奖名单
        WinningListActivity screen = (WinningListActivity) next(detail);
        settle();
        // The 9 is the six verified winners (five, then one more after loadMore) plus the three
        // unverified ones.
        assertEquals("中奖用户(9)", text(screen, R.id.title));
        ViewGroup tabs = (ViewGroup) screen.findViewById(R.id.container);
        ListView verified = (ListView) tabs.getChildAt(0).findViewById(R.id.lottery_list);
        assertEquals(Arrays.asList("陈陈", "Tony", "小美", "老王", "乐乐"), column(verified, R.id.user_name));
        assertEquals(Arrays.asList("已兑奖", "已使用", "已兑奖", "已兑奖", "已兑奖"), column(verified, R.id.status));
        // The first page holds five rows; the next page is appended, so the new winner sits at
        // index 5.
        loadMore(verified);
        assertEquals("小雨", column(verified, R.id.user_name).get(5));

        // The unverified tab is filled only after its tab is tapped and the replies have come in,
        // which is why child 1 is read after settle().
        screen.findViewById(R.id.noverify).performClick();
        settle();
        ListView open = (ListView) tabs.getChildAt(1).findViewById(R.id.lottery_list);
        assertEquals(Arrays.asList("小李", "阿强", "小周"), column(open, R.id.user_name));
        assertEquals(Arrays.asList("未使用", "未兑奖", "已过期"), column(open, R.id.status));

        // Only the started intent is checked; the verification screen itself is never run here.
        screen.findViewById(R.id.btn_verify).performClick();
        assertEquals(VerificationActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.btn_right).performClick();
        WinningListSearchActivity search = (WinningListSearchActivity) next(screen);
        // An empty keyword is refused with a toast before any search is sent.
        search.findViewById(R.id.searchtv).performClick();
        assertEquals("请输入搜索关键字", lastToast());
        type(search, R.id.search_key, "无此人");
        search.findViewById(R.id.searchtv).performClick();
        settle();
        // A keyword that matches no one shows the no-data view.
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_nodata).getVisibility());
        type(search, R.id.search_key, "小");
        search.findViewById(R.id.searchtv).performClick();
        settle();
        ListView found = (ListView) search.findViewById(R.id.search_listview);
        assertEquals(View.GONE, search.findViewById(R.id.layout_nodata).getVisibility());
        // "小" matches names from both tabs, so the search covers unverified and verified winners
        // alike.
        assertEquals(Arrays.asList("小李", "小周", "小美", "小雨"), column(found, R.id.user_name));
    }

    @Test
    public void recreatedTabsKeepTheirWinners() {
        // The same id and type that the bridge call passes in the first test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WinningListActivity.class)
                .putExtra("id", "1").putExtra("type", "0");
        // setup() takes the activity through create, start and resume.
        ActivityController<WinningListActivity> started = Robolectric.buildActivity(WinningListActivity.class, intent).setup();
        // The unverified tab is opened before the recreate so that both tabs have loaded data to
        // lose.
        started.get().findViewById(R.id.noverify).performClick();
        settle();
        // recreate() destroys and rebuilds the activity; the first row of each tab shows both were
        // refilled.
        WinningListActivity screen = started.recreate().get();
        settle();
        ViewGroup tabs = (ViewGroup) screen.findViewById(R.id.container);
        assertEquals("陈陈", text(row((ListView) tabs.getChildAt(0).findViewById(R.id.lottery_list), 0), R.id.user_name));
        assertEquals("小李", text(row((ListView) tabs.getChildAt(1).findViewById(R.id.lottery_list), 0), R.id.user_name));
    }
}
