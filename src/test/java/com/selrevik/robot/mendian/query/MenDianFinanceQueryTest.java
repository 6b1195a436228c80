/*
 * Tests the store finance query. Setup picks a date range with OrderRecordListTest.pick, query()
 * types a keyword, taps the query button and returns the results screen, and results() reads the
 * MenDianFinanceFragment in its container. A popup switches the search from store to shopkeeper.
 * The text helper here reads a view of an Activity by id.
 */
package com.selrevik.robot.mendian.query;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.settle;
import static com.selrevik.robot.buy.order.OrderRecordListTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenDianFinanceQueryTest {
    private MenDianFinanceQueryActivity query;

    @Before
    public void open() throws Exception {
        Harness.reset();
        Harness.logIn("robot");
        query = launch(MenDianFinanceQueryActivity.class);
        // The range is set in setup, so every query spans 2025-11-01 to 2026-12-31 unless a test
        // changes it.
        pick(query, R.id.starttime, "2025-11-01");
        pick(query, R.id.endtime, "2026-12-31");
    }

    /** Job 6: a store's paid orders in the dates, with their totals, paged; by shopkeeper too; none found. */
    @Test
    public void queriesAStoresFinance() {
        MenDianFinanceQueryListActivity list = query("人民路");
        // The results header repeats the date range joined by "至" and the keyword after its type
        // label.
        assertEquals("2025-11-01至2026-12-31", text(list, R.id.searchtime));
        assertEquals("门店： 人民路", text(list, R.id.searchcontent));
        assertEquals("￥3128.00", text(list, R.id.totalamount));
        assertEquals("9", text(list, R.id.ordercount));
        MenDianFinanceFragment results = results(list);
        // 9 orders fill a page of 5, and one load-more brings in the other 4.
        assertEquals(5, results.adapter.getCount());
        results.onLoadMore();
        settle();
        assertEquals(9, results.adapter.getCount());

        query.findViewById(R.id.switchtv).performClick();
        // The type list sits in the latest popup window. Item 1 switches to shopkeeper, which
        // shows in the field's new hint.
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        types.performItemClick(null, 1, 1);
        assertEquals("请输入店长名称", ((EditText) query.findViewById(R.id.edittext)).getHint().toString());
        list = query("张店长");
        assertEquals("店长： 张店长", text(list, R.id.searchcontent));
        // Searching by shopkeeper finds the same 9 orders as searching by store.
        assertEquals("9", text(list, R.id.ordercount));

        list = query("没有这个");
        // A keyword with no matches shows the fragment's error text.
        assertEquals("没有找到相关信息", results(list).errorText.getText().toString());
    }

    /** Job 6: a results screen re-created (turned) lists the store's orders once. */
    @Test
    public void resultsComeBackWhenRecreated() {
        ((EditText) query.findViewById(R.id.edittext)).setText("人民路");
        // Here the started intent is built by hand so that its screen can be set up and
        // re-created. The container must then hold only one fragment.
        query.findViewById(R.id.chaxun).performClick();
        MenDianFinanceQueryListActivity list = Robolectric.buildActivity(MenDianFinanceQueryListActivity.class,
                shadowOf(query).getNextStartedActivity()).setup().recreate().get();
        settle();
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.container)).getChildCount());
        assertEquals("￥3128.00", text(list, R.id.totalamount));
        assertEquals(5, results(list).adapter.getCount());
    }

    /** An empty keyword and an end before the start are refused. */
    @Test
    public void refusesBadQueries() {
        // An empty keyword is refused with a toast.
        query.findViewById(R.id.chaxun).performClick();
        assertEquals("查询条件不能为空", Harness.lastToast());
        ((EditText) query.findViewById(R.id.edittext)).setText("人民路");
        // An end date one day before the start is refused. The null check covers both refused
        // clicks, so neither started a screen.
        pick(query, R.id.endtime, "2025-10-31");
        query.findViewById(R.id.chaxun).performClick();
        assertEquals("查询时间不正确", Harness.lastToast());
        assertNull(shadowOf(query).getNextStartedActivity());
    }

    private MenDianFinanceQueryListActivity query(String keyword) {
        ((EditText) query.findViewById(R.id.edittext)).setText(keyword);
        query.findViewById(R.id.chaxun).performClick();
        // query() settles only after taking the new screen, so the results have loaded before the
        // caller asserts on them.
        MenDianFinanceQueryListActivity list = (MenDianFinanceQueryListActivity) next(query);
        settle();
        return list;
    }

    private static MenDianFinanceFragment results(MenDianFinanceQueryListActivity list) {
        return (MenDianFinanceFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
