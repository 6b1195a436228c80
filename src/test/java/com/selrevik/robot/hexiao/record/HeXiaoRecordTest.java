/*
 * Tests the verification-record list and detail, which open from the verification screen's
 * right-hand button. Instead of settling, each step records the server's request count before an
 * action and then waits for one more request. That way, assertions run only after the page or
 * detail has been fetched. The row and nickname helpers render an adapter row fresh and read text
 * from it.
 */
package com.selrevik.robot.hexiao.record;

import static com.example.robot.Harness.text;
import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.waitForRequests;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.selrevik.robot.verification.VerificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeXiaoRecordTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
        Harness.logIn("robot");
    }

    /** The records open from the verification screen, newest first, five a page; a pull reloads page 1; a row opens its detail. */
    @Test
    public void listsPagesAndOpensARecord() {
        VerificationActivity verification = launch(VerificationActivity.class);
        verification.findViewById(R.id.btn_right).performClick();
        // The count is taken before next(), so the list's first load, made as it starts, counts as
        // the awaited request.
        int before = server().requestCount();
        HeXiaoRecordListActivity list = (HeXiaoRecordListActivity) next(verification);
        waitForRequests(before, 1);
        assertEquals(5, list.adapter.getCount());
        assertEquals("小雨", nickname(list, 0));
        // The time and the status come together in a single text.
        assertEquals("2026-12-16 09:10 已核销", text(row(list, 0), R.id.handletime));

        // The list view's own adapter wraps the data adapter and adds the "more" footer as its
        // last item; that footer is rendered and its first child tapped.
        ListAdapter wrapped = list.listView.getAdapter();
        before = server().requestCount();
        View footer = wrapped.getView(wrapped.getCount() - 1, null, list.listView);
        ((ViewGroup) footer).getChildAt(0).performClick();   // the "more" footer
        waitForRequests(before, 1);
        // Going from 5 to 7 rows means the second page held 2 records.
        assertEquals(7, list.adapter.getCount());
        assertEquals("陈陈", nickname(list, 6));

        before = server().requestCount();
        // startRefresh reloads page 1, which brings the list back to 5 rows.
        list.listView.startRefresh();
        waitForRequests(before, 1);
        assertEquals(5, list.adapter.getCount());

        row(list, 1).performClick();
        // The row is clicked before counting, so the awaited request is the detail screen's own
        // load.
        before = server().requestCount();
        HeXiaoRecordDetailActivity detail = (HeXiaoRecordDetailActivity) next(list);
        waitForRequests(before, 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout).getVisibility());
        assertEquals("乐乐", text(detail.findViewById(R.id.layout), R.id.nickname));
        // The label and the code share one text, separated by spaces.
        assertEquals("兑奖码     600000000008", text(detail.findViewById(R.id.layout), R.id.awardcode));
        assertEquals("保温杯", text(detail.findViewById(R.id.layout), R.id.award));
        assertEquals("新年幸运大抽奖", text(detail.findViewById(R.id.layout), R.id.activityname));
        assertEquals("2026-12-14 18:45", text(detail.findViewById(R.id.layout), R.id.checkedtime));
        assertEquals("示例餐厅(人民路店)", text(detail.findViewById(R.id.layout), R.id.checkedshopname));
        assertEquals("王小明", text(detail.findViewById(R.id.layout), R.id.checkeduser));
    }

    private static View row(HeXiaoRecordListActivity list, int position) {
        return list.adapter.getView(position, null, list.listView);
    }

    private static String nickname(HeXiaoRecordListActivity list, int position) {
        return text(row(list, position), R.id.nickname);
    }

}
