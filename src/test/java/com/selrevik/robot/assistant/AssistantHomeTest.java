/*
 * Checks the clerk's home grid by clicking items through views built by the grid's own adapter and
 * reading the intent each click starts. tap builds the view for a position, clicks it and returns
 * the next started activity, so each call sees only its own start. The first test walks all five
 * entries, opens settings to check what a clerk may not see, and checks that back must be pressed
 * twice to finish. The second test switches phone gathering off on the server before login and
 * expects the grid to lose its first entry.
 */
package com.selrevik.robot.assistant;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.logIn;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.selrevik.robot.business.LotteryActivity;
import com.selrevik.robot.buy.MobileBuyActivity;
import com.selrevik.robot.verification.VerificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The clerk's home (role "2"): its menu grid opens the clerk's screens. */
@RunWith(RobolectricTestRunner.class)
public class AssistantHomeTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
    }

    /**
     * performItemClick needs a row view; getView with a null convert view makes a fresh one for
     * that position.
     */
    private static Intent tap(AssistantHomeActivity home, int position) {
        GridView grid = (GridView) home.findViewById(R.id.grid_menu);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void menuOpensScreensAndSettings() {
        logIn("13800000001");
        AssistantHomeActivity home = launch(AssistantHomeActivity.class);
        assertEquals(5, ((GridView) home.findViewById(R.id.grid_menu)).getAdapter().getCount());
        assertEquals(MobileBuyActivity.class.getName(), tap(home, 0).getComponent().getClassName());
        assertEquals(VerificationActivity.class.getName(), tap(home, 1).getComponent().getClassName());
        // Positions 2 and 3 both open LotteryActivity, and only the type extra, absent or 1, tells
        // the two lists apart.
        Intent lottery = tap(home, 2);
        assertEquals(LotteryActivity.class.getName(), lottery.getComponent().getClassName());
        assertFalse(lottery.hasExtra("type"));
        assertEquals(1, tap(home, 3).getIntExtra("type", 0));

        // tap would take the started intent off the queue with getNextStartedActivity, so the
        // fifth entry is clicked directly and the started screen is reached with next.
        GridView grid = (GridView) home.findViewById(R.id.grid_menu);
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 0);
        Activity settings = next(home);
        settle();
        assertEquals("示例餐厅(人民路店)", ((TextView) settings.findViewById(R.id.tv_vendorname)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.layout_manageassistant).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.btn_right).getVisibility());

        // The first back press must leave the home open, and a second press straight after must
        // finish it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    /** With mobile collection switched off the grid has no such entry. */
    @Test
    public void phoneGatheringOffHidesCollection() {
        server().state().getAsJsonObject("merchant").getAsJsonObject("menu_enable").addProperty("phone_gathering", "false");
        logIn("13800000001");
        AssistantHomeActivity home = launch(AssistantHomeActivity.class);
        // With the collection entry gone the grid holds 4, and each later entry moves up one, so
        // verification is now at position 0.
        assertEquals(4, ((GridView) home.findViewById(R.id.grid_menu)).getAdapter().getCount());
        assertEquals(VerificationActivity.class.getName(), tap(home, 0).getComponent().getClassName());
    }
}
