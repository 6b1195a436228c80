/*
 * Screen for taking a mobile payment: the user types an amount and a remark, and the create button
 * sends a NativePayRequest whose reply goes to PayResponseCallback. Below the form an XListView
 * shows the latest orders, fetched by loadLatestOrders on every onResume and on pull-to-refresh,
 * with replies handled by OrderListCallback. The loading flag lets only one refresh run at a time,
 * and finishLoading clears it and stops the list indicators. formatAmountInput rewrites the amount
 * text in place so it stays in the form ￥digits, with at most one dot and two decimals.
 */
package com.selrevik.robot.buy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.buy.order.OrderRecordListActivity;
import app.network.ApiClient;
import com.selrevik.robot.dataservice.request.GetLatestOrdersRequest;
import com.selrevik.robot.dataservice.request.NativePayRequest;
import com.selrevik.robot.view.XListView;

public class MobileBuyActivity extends BaseActivity implements View.OnClickListener, XListView.XListViewListener {
    public static final int MAX_AMOUNT = 1000;
    Context context;
    LinearLayout nearLayout;
    private TextView refreshTextView;
    XListView listView;
    OrderAdapter listAdapter;
    TextView createOrderButton;
    private TextView helpLink;
    EditText amountEdit;
    private EditText commentEdit;
    private TextWatcher commentWatcher;
    /**
     * Set by onRefresh and cleared only in finishLoading; while it is true, further
     * pull-to-refresh gestures start no request.
     */
    private boolean loading;
    Handler handler = new BuyListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robotbuy);
        setTitle("手机收款");
        setRightButton("订单记录", 13.0f, getResources().getColorStateList(R.drawable.select_txt_black_press),-1, this);
        this.context = this;
        this.nearLayout = (LinearLayout) findViewById(R.id.nearlayout);
        this.refreshTextView = (TextView) findViewById(R.id.refreshtv);
        this.listView = (XListView) findViewById(R.id.listview);
        // Only pull-to-refresh is enabled; load-more stays off, matching the empty onLoadMore.
        this.listView.setPullRefreshEnable(true);
        this.listView.setXListViewListener(this);
        this.listView.setPullLoadEnable(false);
        this.listView.setXListViewListener(this);
        this.amountEdit = (EditText) findViewById(R.id.amount_et);
        this.commentEdit = (EditText) findViewById(R.id.comment_et);
        this.createOrderButton = (TextView) findViewById(R.id.createorder_tv);
        this.createOrderButton.setOnClickListener(this);
        this.helpLink = (TextView) findViewById(R.id.whatmobilebuy);
        this.helpLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.helpLink.getPaint().setAntiAlias(true);
        this.helpLink.setOnClickListener(this);
        this.refreshTextView.setOnClickListener(new LoadingClickListener(this));
        this.commentWatcher = new ButtonStateWatcher(this);
        // The amount field gets its own watcher, and the remark field gets a separate one kept in
        // commentWatcher.
        this.amountEdit.addTextChangedListener(new TextChangeWatcher(this));
        this.commentEdit.addTextChangedListener(this.commentWatcher);
    }

    @Override
    protected void onResume() {
        // Clears both fields and reloads the order list each time the screen returns to the
        // foreground, so an earlier entry does not carry over.
        this.amountEdit.setText("");
        this.commentEdit.setText("");
        loadLatestOrders();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_right) {
            startActivity(new Intent(this, OrderRecordListActivity.class));
        } else if (view.getId() == R.id.createorder_tv) {
            showDialog("正在载入");
            NativePayRequest request = new NativePayRequest(this.context);
            // Drops the first character, which is the ￥ prefix that formatAmountInput keeps in
            // front, so "￥12.50" is sent as "12.50".
            String amountStr = this.amountEdit.getText().toString().substring(1, this.amountEdit.getText().toString().length());
            // The same amount string is used for both the real pay amount and the consume amount.
            request.setReal_pay_amount(amountStr);
            request.setRemark(this.commentEdit.getText().toString());
            request.setConsume_amount(amountStr);
            ApiClient.sendAsync(this.context, request, new PayResponseCallback(this));
        } else if (view.getId() == R.id.btn_left) {
            finish();
        }
    }

    /**
     * Fires the request without touching the loading flag, so the call from onResume is not
     * blocked by a pending refresh.
     */
    void loadLatestOrders() {
        GetLatestOrdersRequest request = new GetLatestOrdersRequest(this.context);
        ApiClient.sendAsync(this.context, request, new OrderListCallback(this));
    }

    @Override
    public void onRefresh() {
        // Ignores the gesture while an earlier refresh has not yet reached finishLoading.
        if (!this.loading) {
            this.loading = true;
            loadLatestOrders();
        }
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Resets the flag and stops both XListView indicators, so the next pull-to-refresh can start a
     * load.
     */
    void finishLoading() {
        this.loading = false;
        this.listView.stopLoadMore();
        this.listView.stopRefresh();
    }

    // Keeps the amount prefixed with ￥, with a single dot and at most two decimals
    void formatAmountInput(String text, int changedStart, Editable input) {
        // More than one dot: the character at changedStart is removed, e.g. "￥1.2." with
        // changedStart 4 becomes "￥1.2".
        if (text.lastIndexOf(".") != text.indexOf(".")) {
            StringBuffer sb = new StringBuffer(text);
            sb.deleteCharAt(changedStart);
            text = sb.toString();
            // The corrected text replaces the whole Editable and the method returns; editing input
            // runs the field's text watchers again on the new text.
            if (input.toString().length() > 0) {
                input.delete(0, input.length());
                input.append(text);
                return;
            }
        }
        // If the dot sits after position 0, the change is past it and there are more than two
        // decimals, the changed character is removed. For example, "￥3.456" has its dot at 2 and
        // 6-1-2 = 3 decimals, so with changedStart 5 it becomes "￥3.45".
        if (text.indexOf(".") > 0 && changedStart > text.indexOf(".") && (text.length() - 1) - text.indexOf(".") > 2) {
            StringBuffer sb = new StringBuffer(text);
            sb.deleteCharAt(changedStart);
            text = sb.toString();
            if (input.toString().length() > 0) {
                input.delete(0, input.length());
                input.append(text);
                return;
            }
        }
        // A lone ￥ empties the field, so the sign never stands without digits.
        if (text.length() == 1 && "￥".equals(text)) {
            input.delete(0, input.length());
            return;
        }
        if (text.length() > 1 && text.substring(1).contains("￥")) {
            text.replace("￥", "");
        }
        // Text without the leading ￥ gets it, and any other ￥ is removed; a leading dot also gains
        // a 0, so "5" becomes "￥5" and ".5" becomes "￥0.5".
        if (!text.startsWith("￥") && text.length() > 0) {
            if (text.startsWith(".")) {
                text = "￥0" + text.replace("￥", "");
            } else {
                text = "￥" + text.replace("￥", "");
            }
            if (input.toString().length() > 0) {
                input.delete(0, input.length());
                input.append(text);
                return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
