/*
 * Hosts the app's main screen as a TabHost of four activities: statistics, business, members and
 * settings. Custom bottom buttons select tabs and mark the matching radio child. Two broadcast
 * receivers are registered in onCreate and unregistered in onDestroy: one for the member-list
 * action sent by the statistics screens, one for an activity-finish action. The back key is
 * intercepted so that a first press shows a prompt and a second press closes the activity.
 */
package com.example.robot;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import java.util.Timer;

public class TabMainActivity extends TabActivity implements View.OnClickListener {
	RadioGroup tabRadioGroup;
	LinearLayout tabButton1, tabButton2, tabButton3, tabButton4;
	TabHost tabHost;
	SharedPreferences prefs;

	/**
	 * Counts back-key presses toward exit; 0 shows the prompt, 1 finishes, and later values do
	 * nothing.
	 */
	int exitPressCount;

	/**
	 * Both receivers are created with this activity at construction, before onCreate registers
	 * them.
	 */
	private BroadcastReceiver viplistReceiver = new TabSwitchReceiver(this);
	private BroadcastReceiver finishReceiver = new TabFinishReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_bottom_main);

		// Mode 0 is a private preferences file; the first-login flag is cleared on every creation
		// of this screen.
		prefs = getSharedPreferences("fctxPrefs", 0);
		prefs.edit().putBoolean("prefs_boolean_firstlogin", false)
				.commit();

		IntentFilter viplistIntentFilter = new IntentFilter(
				"com.selrevik.robot.open_viplist");
		// Registered here and unregistered in onDestroy; the two calls must stay paired or the
		// receiver leaks past the activity.
		registerReceiver(viplistReceiver, viplistIntentFilter);
		IntentFilter finishIntentFilter = new IntentFilter(
				"com.selrevik.robot.broadcast_activityfinish");
		registerReceiver(finishReceiver, finishIntentFilter);

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(viplistReceiver);
		unregisterReceiver(finishReceiver);
	}

	private void initViews() {
		// Clears the translucent navigation bar flag so content is not drawn under the system
		// navigation bar.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
		tabRadioGroup = (RadioGroup) findViewById(R.id.main_radio);
		tabButton1 = (LinearLayout) findViewById(R.id.radio_button1);
		tabButton2 = (LinearLayout) findViewById(R.id.radio_button2);
		tabButton3 = (LinearLayout) findViewById(R.id.radio_button3);
		tabButton4 = (LinearLayout) findViewById(R.id.radio_button4);

		tabButton1.setOnClickListener(this);
		tabButton2.setOnClickListener(this);
		tabButton3.setOnClickListener(this);
		tabButton4.setOnClickListener(this);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);

		// Tabs are added in order, so index 0 to 3 map to tags "1" to "4" and to the statistics,
		// business, member and settings screens.
		Intent intent1 = new Intent(this, NewDataStatisticsActivity.class);
		tabHost.addTab(tabHost.newTabSpec("1").setIndicator("")
				.setContent(intent1));

		Intent intent2 = new Intent(this, BusinessActivity.class);
		tabHost.addTab(tabHost.newTabSpec("2").setIndicator("")
				.setContent(intent2));

		Intent intent3 = new Intent(this, VipManagerActivity.class);
		tabHost.addTab(tabHost.newTabSpec("3").setIndicator("")
				.setContent(intent3));
		
		Intent intent4 = new Intent(this, SystemSettingActivity.class);
		tabHost.addTab(tabHost.newTabSpec("4").setIndicator("")
				.setContent(intent4));

		// Opens on the statistics tab and marks the first bottom button as selected.
		selectTab(0);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(tabButton1)) {
			selectTab(0);
		} else if (v.equals(tabButton2)) {
			selectTab(1);
		} else if (v.equals(tabButton3)) {
			selectTab(2);
		} else if (v.equals(tabButton4)) {
			selectTab(3);
		}
	}

	/**
	 * Relies on the radio group's children being in the same order as the tabs; only the child at
	 * index is selected, all others are cleared.
	 */
	final void selectTab(int index) {
		tabHost.setCurrentTab(index);
		int count = tabRadioGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			if (i == index) {
				tabRadioGroup.getChildAt(i).setSelected(true);
			} else {
				tabRadioGroup.getChildAt(i).setSelected(false);
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Post-increment: the switch sees the old count, so the first press reads 0 and the
			// second reads 1.
			switch (exitPressCount++) {
			case 0:
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				// Runs once after 3000 ms on a Timer background thread, with this activity passed
				// to the task.
				new Timer().schedule(new ResetExitPressTask(this), 3000);
				break;
			case 1:
				finish();
				break;
			default:
				break;
			}
		} else {
			return super.dispatchKeyEvent(event);
		}
		// Back-key down events are consumed here and never reach the default handling; all other
		// key events went to super above.
		return false;
	}
}
