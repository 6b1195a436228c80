/*
 * Hosts four order record tabs, paid, unpaid, waiting for scan and expired, each an
 * OrderRecordFragment for pay status 2, 1, 0 or 3. Switching hides every built tab and shows or
 * adds the chosen one in a single FragmentTransaction, so each fragment keeps its loaded list.
 * Tabs are built only on first selection and all share the activity's summary views. The start and
 * end date views open date pickers, and a set dirty flag makes a tab reload the current range the
 * next time it is shown.
 */
package com.selrevik.robot.buy.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.utils.StringUtils;
import com.selrevik.robot.view.CornerRadioButton;
import com.selrevik.robot.view.datepick.DatePickDialog;

public class OrderRecordListActivity extends FragmentActivity implements
        View.OnClickListener {

    private CornerRadioButton payedButton;
    private CornerRadioButton unpayButton;
    private CornerRadioButton waitButton;
    private CornerRadioButton expiredButton;

    /**
     * Per-tab pay status, turned into a string for the fragment; 2, 1, 0 and 3 match the status
     * branches in OrderRecordFragment.updateSummary.
     */
    private int payedStatusCode = 2;
    private int unpayStatusCode = 1;
    private int waitStatusCode = 0;
    private int expiredStatusCode = 3;

    private OrderRecordFragment payedFragment;
    private OrderRecordFragment unpayFragment;
    private OrderRecordFragment waitFragment;
    private OrderRecordFragment expiredFragment;

    private TextView totalAmountView;
    private TextView orderCountView;
    private TextView realPayView;

    private ImageView backButton;

    private FragmentManager fragmentManager;

    private ImageView rightButton;

    Context context;

    TextView startTimeView;
    TextView endTimeView;

    /**
     * Date range handed to a tab when it is built or when its dirty flag is set.
     */
    String startDate;
    String endDate;

    /**
     * A true flag makes selectTab push the current range to that tab once, after which the flag is
     * cleared.
     */
    boolean payedDirty;
    boolean unpayDirty;
    boolean waitDirty;
    boolean expiredDirty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored: selectTab adds the tabs again, so none lies under a new one.
        super.onCreate(null);
        setContentView(R.layout.activity_orderreocord_list);
        // Views must be bound before selectTab, which uses the buttons, the summary views and the
        // fragment manager.
        bindViews();
        // Opens on the paid tab.
        selectTab(0);
        payedButton.setOnClickListener(this);
        unpayButton.setOnClickListener(this);
        waitButton.setOnClickListener(this);
        expiredButton.setOnClickListener(this);
        rightButton.setOnClickListener(new OrderSearchClickListener(OrderRecordListActivity.this));
    }

    private void bindViews() {
        context = this;
        payedButton = (CornerRadioButton) findViewById(R.id.order_payed);
        unpayButton = (CornerRadioButton) findViewById(R.id.order_unpay);
        waitButton = (CornerRadioButton) findViewById(R.id.order_waitscan);
        expiredButton = (CornerRadioButton) findViewById(R.id.order_expired);
        fragmentManager = getSupportFragmentManager();
        rightButton = (ImageView) findViewById(R.id.btn_right);
        totalAmountView = (TextView) findViewById(R.id.totalamount);
        orderCountView = (TextView) findViewById(R.id.ordercount);

        backButton = (ImageView) findViewById(R.id.backiv);
        backButton.setOnClickListener(this);

        startTimeView = (TextView) findViewById(R.id.starttime);
        endTimeView = (TextView) findViewById(R.id.endtime);
        // Both date views start with today's text, which each picker takes as its starting value.
        startTimeView.setText(StringUtils.getToday());
        endTimeView.setText(StringUtils.getToday());
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);

        realPayView = (TextView) findViewById(R.id.realpayamount);
    }

    @Override
    public void onClick(View v) {
        // Each tab button selects its tab by index, paid 0, unpaid 1, wait for scan 2 and expired
        // 3, and each date view opens a picker seeded with its shown text.
        switch (v.getId()) {
            case R.id.starttime:
                DatePickDialog startPicker = new DatePickDialog(
                        OrderRecordListActivity.this, startTimeView.getText(),
                        new StartDateListener(OrderRecordListActivity.this),
                        2);
                startPicker.show();
                break;
            case R.id.endtime:
                DatePickDialog endPicker = new DatePickDialog(
                        OrderRecordListActivity.this, endTimeView.getText(),
                        new EndDateListener(OrderRecordListActivity.this),
                        2);
                endPicker.show();
                break;
            case R.id.backiv:
                finish();
                break;
            case R.id.order_payed:
                selectTab(0);
                break;
            case R.id.order_unpay:
                selectTab(1);
                break;
            case R.id.order_waitscan:
                selectTab(2);
                break;
            case R.id.order_expired:
                selectTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示已支付，1表示待支付, 2表示待扫码。
     */
    public void selectTab(int index) {
        // A single transaction hides every tab, shows or adds the chosen one and is committed at
        // the end, so the switch appears as one change.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况

        hideFragments(transaction);
        switch (index) {
            case 0:
                payedButton.setChecked(true);
                // An existing tab first rewrites the shared summary views with its own figures,
                // since another tab may have filled them; a new tab is added with the current
                // range and loads in its onCreateView.
                if (payedFragment != null) {
                    payedFragment.updateSummary();
                    transaction.show(payedFragment);
                    // A dirty tab reloads with the current range: updateDateRange refreshes in
                    // place when it already has a list, or otherwise requests page 1.
                    if (payedDirty) {
                        payedFragment.updateDateRange(startDate, endDate);
                    }
                } else {
                    payedFragment = new OrderRecordFragment(payedStatusCode
                            + "", context, totalAmountView, orderCountView, realPayView, startDate, endDate);
                    transaction.add(R.id.container, payedFragment);
                }
                // The flag is cleared for a newly built tab as well, since it already starts with
                // the current range.
                payedDirty = false;
                break;
            case 1:
                unpayButton.setChecked(true);
                if (unpayFragment != null) {
                    unpayFragment.updateSummary();
                    transaction.show(unpayFragment);
                    if (unpayDirty) {
                        unpayFragment.updateDateRange(startDate, endDate);
                    }
                } else {
                    unpayFragment = new OrderRecordFragment(unpayStatusCode + "",
                            context, totalAmountView, orderCountView, realPayView, startDate, endDate);
                    transaction.add(R.id.container, unpayFragment);
                }
                unpayDirty = false;
                break;
            case 2:
                waitButton.setChecked(true);
                if (waitFragment != null) {
                    waitFragment.updateSummary();
                    transaction.show(waitFragment);
                    if (waitDirty) {
                        waitFragment.updateDateRange(startDate, endDate);
                    }
                } else {
                    waitFragment = new OrderRecordFragment(waitStatusCode + "", context, totalAmountView, orderCountView, realPayView, startDate, endDate);
                    transaction.add(R.id.container, waitFragment);
                }
                waitDirty = false;
                break;
            case 3:
                expiredButton.setChecked(true);
                if (expiredFragment != null) {
                    expiredFragment.updateSummary();
                    transaction.show(expiredFragment);
                    if (expiredDirty) {
                        expiredFragment.updateDateRange(startDate, endDate);
                    }
                } else {
                    expiredFragment = new OrderRecordFragment(expiredStatusCode + "", context, totalAmountView, orderCountView, realPayView, startDate, endDate);
                    transaction.add(R.id.container, expiredFragment);
                }
                expiredDirty = false;
                break;
            // Any other index changes nothing but still commits the hides, leaving no tab visible.
            default:
                break;
        }
        // The fragment manager carries out the commit later, so an added fragment's view does not
        // exist yet when this returns.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    public void hideFragments(FragmentTransaction transaction) {
        // Tabs not yet built are null and skipped.
        if (payedFragment != null) {
            transaction.hide(payedFragment);
        }
        if (unpayFragment != null) {
            transaction.hide(unpayFragment);
        }
        if (waitFragment != null) {
            transaction.hide(waitFragment);
        }
        if (expiredFragment != null) {
            transaction.hide(expiredFragment);
        }

    }

}
