/*
 * Tests the WeChat-pay discount screen from the business menu: the list, adding a discount through
 * date and time picker dialogs, the check that the end date is not before the start, editing the
 * rate, deleting with confirmation, and a refresh once the server holds no discounts. pickDate and
 * pickTime each tap a field and then drive the dialog that tap opened. pickDate moves the year
 * wheel relative to its current item, while pickTime sets the hour outright and the minute to 0.
 * Results from the add and edit screens are handed back to the list with returnResult.
 */
package com.selrevik.robot.business;

import static com.example.robot.Harness.*;
import static com.selrevik.robot.business.Ui.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.ListView;

import com.example.robot.BusinessActivity;
import com.example.robot.R;
import com.selrevik.robot.view.datepick.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 6: WeChat-pay discounts: the list, add (with the date and time pickers), edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class WxpayRebateActivityTest {

    @Before
    public void seed() throws Exception {
        reset();
        logIn("robot");
    }

    /** Opens a date picker from the field, turns its year wheel by `years` and taps 确定. */
    private static void pickDate(WXAddRebateActivity screen, int field, int years) {
        // The field is tapped first so that getLatestDialog returns the picker it opened.
        screen.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView year = (WheelView) dialog.findViewById(R.id.wheel_year);
        // Relative to the wheel's current item: 0 keeps the shown year, -1 moves one year back.
        year.setCurrentItem(year.getCurrentItem() + years);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** Opens a time picker from the field, turns it to hour:00 and taps 确定. */
    private static void pickTime(WXAddRebateActivity screen, int field, int hour) {
        // As in pickDate, the tap must come before getLatestDialog.
        screen.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel_hour)).setCurrentItem(hour);
        ((WheelView) dialog.findViewById(R.id.wheel_minute)).setCurrentItem(0);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    private static WxpayRebateActivity openRebates() {
        BusinessActivity business = launch(BusinessActivity.class);
        business.findViewById(R.id.weixinpaydiscount).performClick();
        WxpayRebateActivity screen = (WxpayRebateActivity) next(business);
        settle();
        return screen;
    }

    @Test
    public void addsEditsAndDeletesDiscounts() {
        WxpayRebateActivity screen = openRebates();
        ListView list = (ListView) screen.findViewById(R.id.rebate_list);
        // The list starts with two discounts, each shown as a date range, a daily time window and
        // a rate.
        assertEquals(Arrays.asList("2026-12-01至2027-01-31", "2026-12-15至2027-03-31"), column(list, R.id.time_limit));
        assertEquals(Arrays.asList("11:00-14:00", "17:00-21:30"), column(list, R.id.time));
        assertEquals(Arrays.asList("8.5", "9"), column(list, R.id.rebate));

        screen.findViewById(R.id.btn_add).performClick();
        WXAddRebateActivity add = (WXAddRebateActivity) next(screen);
        // The start keeps the shown year while the end goes one year earlier, so the commit below
        // is refused.
        pickDate(add, R.id.startdate, 0);
        pickDate(add, R.id.enddate, -1);
        pickTime(add, R.id.starttime, 10);
        pickTime(add, R.id.endtime, 14);
        type(add, R.id.rebate, "8");
        // Typing "8" leaves "0.8" in the field: the form holds a fraction while the list shows it
        // times ten.
        assertEquals("0.8", text(add, R.id.rebate));
        add.findViewById(R.id.commit).performClick();
        settle();
        assertEquals("结束日期不能早于开始日期", lastToast());

        // +2 from the -1 above puts the end date one year after the start, so this commit passes.
        pickDate(add, R.id.enddate, 2);
        add.findViewById(R.id.commit).performClick();
        settle();
        assertTrue(add.isFinishing());
        // The add screen's result goes back to the list, which then shows a third row.
        returnResult(add, screen);
        assertEquals(3, rows(list));
        // The new discount is appended last, and its 0.8 is shown as "8" with the 10:00-14:00
        // window picked above.
        assertEquals("8", text(row(list, 2), R.id.rebate));
        assertEquals("10:00-14:00", text(row(list, 2), R.id.time));

        row(list, 0).findViewById(R.id.btn_edit).performClick();
        WXAddRebateActivity edit = (WXAddRebateActivity) next(screen);
        // The edit form is filled from row 0, whose "8.5" is held as 0.85.
        assertEquals("0.85", text(edit, R.id.rebate));
        type(edit, R.id.rebate, "0.75");
        edit.findViewById(R.id.commit).performClick();
        settle();
        returnResult(edit, screen);
        // 0.75 typed in the form comes back to the list as 7.5.
        assertEquals("7.5", text(row(list, 0), R.id.rebate));

        row(list, 1).findViewById(R.id.btn_del).performClick();
        // The confirmation text is checked; after it the second row is gone from the list.
        assertEquals("确认删除折扣吗", confirm());
        assertEquals(2, rows(list));
        assertFalse(column(list, R.id.time_limit).contains("2026-12-15至2027-03-31"));
        // The server's list drops from three discounts to two as well.
        assertEquals(2, state("discounts").size());
    }

    @Test
    public void refreshEmptiesTheListWhenNoDiscountIsLeft() {
        WxpayRebateActivity screen = openRebates();
        // The server's discounts are emptied directly, then loadDiscounts() is called as a refresh
        // would be.
        state("discounts").asList().clear();
        screen.loadDiscounts();
        settle();
        // An empty reply clears the rows rather than leaving the old ones in place.
        assertEquals(0, rows((ListView) screen.findViewById(R.id.rebate_list)));
    }
}
