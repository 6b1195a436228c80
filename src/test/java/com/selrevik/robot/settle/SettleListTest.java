/*
 * Opens the settlement detail list directly, as a host would, and checks the rows of the first
 * page. It then checks that loading more appends a page and that refreshing drops back to one. The
 * fake server returns the paid orders five to a page.
 */
package com.selrevik.robot.settle;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.settle;
import static com.example.robot.Harness.row;
import static com.example.robot.Harness.text;
import static org.junit.Assert.assertEquals;

import com.example.robot.Harness;
import com.example.robot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the settlement detail list, started by the host: the paid orders' time, money and state, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class SettleListTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
    }

    @Test
    public void listsThePaidOrdersByPage() {
        Harness.logIn("robot");
        SettleListActivity list = launch(SettleListActivity.class);
        settle();
        assertEquals(5, list.detailAdapter.getCount());
        assertEquals("2026-12-17 19:11:00", text(row(list.listView, 0), R.id.time));
        assertEquals("288.00", text(row(list.listView, 0), R.id.price));
        assertEquals("未结算", text(row(list.listView, 0), R.id.type));
        assertEquals("已到账", text(row(list.listView, 3), R.id.type));
        // pageIndex already points to the next page to fetch, so after page 1 has loaded it is 2.
        assertEquals(2, list.pageIndex);

        Harness.loadMore(list.listView);
        settle();
        // Five more rows are appended to the five already shown, giving 10.
        assertEquals(10, list.detailAdapter.getCount());

        list.listView.startRefresh();
        settle();
        // A refresh starts again from the first page and replaces the rows, so the count falls
        // back to 5.
        assertEquals(5, list.detailAdapter.getCount());
    }
}
