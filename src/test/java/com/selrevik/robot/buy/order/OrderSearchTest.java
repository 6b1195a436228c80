/*
 * Tests the order search screen, reached from the record list's right-hand button; search() types
 * a keyword, taps search and settles, and each test then checks the adapter or the empty view.
 */
package com.selrevik.robot.buy.order;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.example.robot.Harness;
import com.example.robot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest {
    private OrderSearchActivity search;

    @Before
    public void open() throws Exception {
        Harness.reset();
        Harness.logIn("robot");
        OrderRecordListActivity records = launch(OrderRecordListActivity.class);
        settle();
        records.findViewById(R.id.btn_right).performClick();
        // Setup does not settle after opening the search screen, so each test's first search
        // starts from a screen with no results loaded.
        search = (OrderSearchActivity) next(records);
    }

    /** Job 5: a keyword finds its orders, paged. */
    @Test
    public void findsOrdersPaged() {
        search("示例餐厅");
        // The first page holds 5 matches, and two load-more calls bring the total to 15.
        assertEquals(5, search.adapter.getCount());
        search.onLoadMore();
        settle();
        search.onLoadMore();
        settle();
        assertEquals(15, search.adapter.getCount());
        // A new search replaces the earlier results rather than adding to them, so only one row
        // remains.
        search("生日宴");
        assertEquals(1, search.adapter.getCount());
        assertEquals("202603121001", Harness.text(search.adapter.getView(0, null, search.listView), R.id.orderid));
    }

    /** An empty keyword is refused; a search that finds nothing shows the empty view. */
    @Test
    public void refusesEmptyAndShowsNoData() {
        // With the key field empty, tapping search only shows the toast.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("搜索条件不能为空", Harness.lastToast());
        search("没有这个订单");
        // A keyword with no matches shows the empty view.
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
    }

    private void search(String key) {
        ((EditText) search.findViewById(R.id.search_key)).setText(key);
        search.findViewById(R.id.search_btn).performClick();
        settle();
    }
}
