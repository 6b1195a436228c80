/*
 * Drives the WeChat mass-message screen from the business menu against the harness server, after
 * each test resets the harness and logs in as "robot". One run covers the whole path: it caps
 * sends at one a day, refuses an empty message, sends one, reopens to see none left, checks that a
 * second send is refused on the device, and ends on the history list. The daily cap is written
 * into the server's state before the screen opens, so the info line reflects it.
 */
package com.selrevik.robot.business;

import static com.example.robot.Harness.*;
import static com.selrevik.robot.business.Ui.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.example.robot.BusinessActivity;
import com.example.robot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 7: a WeChat mass message from the business menu: today's sends left, a send, the history. */
@RunWith(RobolectricTestRunner.class)
public class WXSendsActivityTest {

    @Before
    public void seed() throws Exception {
        reset();
        logIn("robot");
    }

    private static WXSendsActivity open() {
        BusinessActivity business = launch(BusinessActivity.class);
        business.findViewById(R.id.weixinsends).performClick();
        WXSendsActivity screen = (WXSendsActivity) next(business);
        settle();
        return screen;
    }

    @Test
    public void sendsOnceADayAndShowsTheHistory() {
        // Set before open() so the first info line reads one send left out of one.
        server().state().getAsJsonObject("messages").addProperty("daily_limit", 1);
        WXSendsActivity screen = open();
        assertEquals("注：每天可群发1条消息，你今天还能群发1条消息", text(screen, R.id.info));
        // With nothing typed yet, the commit is refused with a toast.
        screen.findViewById(R.id.commit).performClick();
        assertEquals("请输入群发消息", lastToast());
        type(screen, R.id.edt_msg, "周末全场8折");
        screen.findViewById(R.id.commit).performClick();
        settle();
        assertEquals("发送成功", lastToast());
        assertTrue(screen.isFinishing());

        WXSendsActivity again = open();
        assertEquals("注：每天可群发1条消息，你今天还能群发0条消息", text(again, R.id.info));
        type(again, R.id.edt_msg, "再发一条");
        // The request count is taken before the tap, so the unchanged count after it shows the
        // used-up check happens on the device and sends nothing.
        int before = server().requestCount();
        again.findViewById(R.id.commit).performClick();
        assertEquals("您今天群发消息次数已用完", lastToast());
        assertEquals(before, server().requestCount());
        // The refused screen stays open, unlike the successful send above.
        assertFalse(again.isFinishing());

        again.findViewById(R.id.btn_right).performClick();
        WXHismsgActivity history = (WXHismsgActivity) next(again);
        settle();
        ListView list = (ListView) history.findViewById(R.id.msg_list);
        // The message just sent comes first, ahead of the two older ones.
        assertEquals(Arrays.asList("周末全场8折", "圣诞套餐今日上线，到店出示消息享9折", "人民路店新店开业，欢迎光临"),
                column(list, R.id.content));
        // Row 1 is the second message in the list above.
        assertEquals("2026-12-10 10:00", text(row(list, 1), R.id.time));
    }
}
