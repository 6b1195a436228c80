/*
 * Hosts two tabs of campaigns, the ones created and the ones joined. Each tab is a
 * LotteryListFragment placed in a single container, and tabs are switched by hiding one fragment
 * and showing or adding the other. The intent extra "type" sets the title, the right-hand button,
 * the list requests the fragments make and the web path used to create a new entry. A broadcast
 * receiver is registered in onCreate and unregistered in onDestroy. A result code of 1111 from a
 * started screen refreshes whichever tab is checked.
 */
package com.selrevik.robot.business;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.view.CornerRadioButton;
import com.selrevik.tools.web.H5WebActivity;

public class LotteryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result code returned after an activity is saved; LotteryDetailActivity and
     * LotteryListFragment reload when they receive it.
     */
    public final static int RESULT_ACTIVITY_SAVED = 149;

    /**
     * Paths appended to the base URL and session id when building web pages; only the two Add
     * paths and the Introduce path are used in this class.
     */
    public final static String ADD_LOTTERY_PATH = "/LotteryActivity/Add";
    public final static String EDIT_LOTTERY_PATH = "/LotteryActivity/Edit/";
    public final static String DETAIL_LOTTERY_PATH = "/LotteryActivity/Detail/";
    public final static String ADD_ACTIVITY_PATH = "/Activity/Add";
    public final static String UPDATE_ACTIVITY_PATH = "/Activity/Update/";
    public final static String DETAIL_ACTIVITY_PATH = "/Activity/Detail/";
    public final static String INTRODUCE_ACTIVITY_PATH = "/Activity/Introduce";

    /**
     * Value of the "type" extra that selects the picture-sharing title and button; any other
     * value, including the default 0, gives the lottery title, while the add-new path tests for 0
     * instead.
     */
    public final static int TYPE_SHOW_PIC = 1;
    public final static int MODE_TWO = 2;
    public final static int MODE_THREE = 3;
    public final static int MODE_FOUR = 4;

    private FragmentManager fragmentManager;

    private CornerRadioButton createdButton;
    private CornerRadioButton joinedButton;

    private LotteryListFragment createdFragment;
    private LotteryListFragment joinedFragment;

    private LinearLayout addNewLayout;

    /**
     * Campaign kind from the "type" extra; it is passed to each fragment as its list type, where 0
     * selects lottery requests.
     */
    private int activityType = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        activityType = getIntent().getIntExtra("type", 0);
        IntentFilter mFilter = new IntentFilter(
                "com.selrevik.robot.broadcast_refreshactivitylist");
        // The receiver field is initialised when the instance is constructed, so it is already set
        // here; the matching unregister call is in onDestroy.
        registerReceiver(refreshReceiver, mFilter);
        setContentView(R.layout.activity_lotterylist);
        if (activityType == TYPE_SHOW_PIC) {
            setTitle("晒图赢优惠");
            setRightButton("功能介绍",
                    14.0F,
                    getResources().getColorStateList(R.drawable.select_txt_black_press), -1,
                    this);
        } else {
            setTitle("抽奖活动");
        }
        createdButton = (CornerRadioButton) findViewById(R.id.mycreated);
        createdButton.setOnClickListener(this);
        joinedButton = (CornerRadioButton) findViewById(R.id.mycanyu);
        joinedButton.setOnClickListener(this);
        // When the stored role id is "2", both tab labels get alternate text; otherwise the
        // layout's labels stay.
        String roleId = getSharedPreferences("fctxPrefs", 0).getString("prefs_str_role_id", "");
        if ("2".equals(roleId)) {
            createdButton.setText("本店创建");
            joinedButton.setText("本店参与");
        }
        addNewLayout = (LinearLayout) findViewById(R.id.addnew);
        addNewLayout.setOnClickListener(this);
        // Opens the created tab first, so createdFragment exists before the add button's count
        // check can pass.
        showTab(0);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_right:
                Intent intent = new Intent(this, H5WebActivity.class);
                intent.putExtra("title", "晒图赢优惠");
                StringBuffer paramsBuffer = new StringBuffer();
                // Builds base URL + session id + introduce path; if no session id is stored, the
                // literal text "null" is appended in its place.
                paramsBuffer.append(AppConstants.MWAP_URL).append(prefs.getString("prefs_str_sessionid", "null"));
                paramsBuffer.append(INTRODUCE_ACTIVITY_PATH);
                intent.putExtra("url", paramsBuffer.toString());
                startActivity(intent);
                break;
            case R.id.mycreated:
                showTab(LotteryListFragment.FLAG_CREATED);
                break;
            case R.id.mycanyu:
                showTab(LotteryListFragment.FLAG_JOINED);
                break;
            case R.id.addnew:
                // A new activity can be created only while the created tab's fragment exists and
                // reports fewer than 100 activities; for example, 99 passes and 100 shows the
                // limit toast. The web screen's result comes back to onActivityResult.
                if (createdFragment != null && createdFragment.getActivityCount() < 100) {
                    Intent it = new Intent(this, H5WebActivity.class);
                    StringBuffer sbBuffer = new StringBuffer();
                    sbBuffer.append(AppConstants.MWAP_URL).append(prefs.getString("prefs_str_sessionid", "null"));
                    // Type 0 uses the lottery add path; any other type uses the activity add path.
                    if (activityType == 0) {
                        sbBuffer.append(ADD_LOTTERY_PATH);
                    } else {
                        sbBuffer.append(ADD_ACTIVITY_PATH);
                    }
                    it.putExtra("url", sbBuffer.toString());
                    it.putExtra("title", "新建活动");
                    startActivityForResult(it, 0);
                } else {
                    showToast("活动数量不能超过100");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides every existing tab, then shows the chosen fragment, or creates and adds it on first
     * use, all in one committed transaction. Fragments are therefore built lazily and kept for
     * later switches. An index other than 0 or 1 leaves both tabs hidden.
     */
    public void showTab(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragments(ft);
        switch (index) {
            case 0:
                createdButton.setChecked(true);
                if (createdFragment != null) {
                    ft.show(createdFragment);
                } else {
                    createdFragment = new LotteryListFragment(activityType, index);
                    ft.add(R.id.container, createdFragment);
                }
                break;
            case 1:
                joinedButton.setChecked(true);
                if (joinedFragment != null) {
                    ft.show(joinedFragment);
                } else {
                    joinedFragment = new LotteryListFragment(activityType, index);
                    ft.add(R.id.container, joinedFragment);
                }
                break;
        }
        ft.commit();
    }

    /**
     * The null checks skip tabs that have not been created yet.
     */
    public void hideFragments(FragmentTransaction ft) {
        if (createdFragment != null) {
            ft.hide(createdFragment);
        }
        if (joinedFragment != null) {
            ft.hide(joinedFragment);
        }
    }

    /**
     * Refreshes only the tab whose button is checked; a fragment that does not exist yet is
     * skipped.
     */
    final void refreshList() {
        if (createdButton.isChecked()) {
            if (createdFragment != null) {
                createdFragment.refreshList();
            }
        } else {
            if (joinedFragment != null) {
                joinedFragment.refreshList();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1111 triggers a reload; every result is still passed to the base class
        // afterwards.
        if (resultCode == 1111) {
            refreshList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Although declared last, this is initialised during construction, before onCreate calls
     * registerReceiver with it.
     */
    private BroadcastReceiver refreshReceiver = new LotteryRefreshReceiver(this);
}
