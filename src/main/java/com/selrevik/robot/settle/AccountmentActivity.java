/*
 * Shows one settlement statement: a header with its number, time, state, failure reason and
 * amounts, with a pull-to-refresh list of its consumption records below. loadData requests the
 * statement by the id from the launching intent and hands the reply to BalanceDetailCallback.
 * showDetail fills the header, then requests the first page of records for the same id, with
 * BalanceDetailListCallback handling that reply.
 */
package com.selrevik.robot.settle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.BalanceDetail;
import com.selrevik.robot.dataservice.request.BalanceDetailListRequest;
import com.selrevik.robot.dataservice.request.BalanceDetailRequest;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class AccountmentActivity extends BaseActivity {

    /**
     * Statement id from the launching intent's "id" extra. It is used both to fetch the statement
     * and to fetch its record list.
     */
    String balanceId;
    XListView listView;
    BalanceDetailAdapter adapter;
    private TextView accountNumberView, accountTimeView, accountStateView,
            accountReasonView, cashView, feeView, payMoneyView;
    /**
     * Backing list handed to the adapter. Changes to it show up in the list view after
     * notifyDataSetChanged.
     */
    List<BalanceDetail> details = new ArrayList<BalanceDetail>();
    /**
     * 1-based page number sent with the record list request. showDetail sets it back to 1 before
     * each new list load.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        balanceId = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_accountment);
        setTitle("对账单");
        listView = (XListView) findViewById(R.id.listview);
        // The header is inflated without a parent and added before setAdapter, the order older
        // list views require for header views.
        View headerView = getLayoutInflater().inflate(
                R.layout.accountment_header, null);
        listView.addHeaderView(headerView);
        listView.setPullRefreshEnable(true);
        // Only pull-to-refresh is active at first. Pull-to-load paging starts switched off.
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        adapter = new BalanceDetailAdapter(this, details);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setXListViewListener(new AccountmentRefreshListener(this));

        accountNumberView = (TextView) headerView.findViewById(R.id.accountnumber);
        accountTimeView = (TextView) headerView.findViewById(R.id.accounttime);
        accountStateView = (TextView) headerView.findViewById(R.id.accountstate);
        accountReasonView = (TextView) headerView.findViewById(R.id.accountreason);
        cashView = (TextView) headerView.findViewById(R.id.cash);
        feeView = (TextView) headerView.findViewById(R.id.fee);
        payMoneyView = (TextView) headerView.findViewById(R.id.dakuanmoney);
    }

    @Override
    public void loadData() {
        super.loadData();
        loadBalanceDetail();
    }

    void showDetail(BalanceDetail detail) {
        // A null detail leaves the header as it was and sends no list request.
        if (detail != null) {
            accountNumberView.setText(detail.getBalance_apply_id());
            accountTimeView.setText(detail.getCreate_time());
            accountStateView.setText(detail.getBalance_state());
            accountReasonView.setText(detail.getBalance_failure_description());
            cashView.setText(detail.getAvailable_amount());
            feeView.setText(detail.getCounter_fee());
            payMoneyView.setText(detail.getPlay_money());
            pageIndex = 1;
            loadDetailList(balanceId);
        }
    }

    final void loadBalanceDetail() {
        BalanceDetailRequest request = new BalanceDetailRequest(this);
        request.setBalance_apply_id(balanceId);
        request.doRequest(new BalanceDetailCallback(this));
    }

    final void loadDetailList(String id) {
        BalanceDetailListRequest request = new BalanceDetailListRequest(this);
        request.setBalance_id(id);
        // The page goes out as a string, so page 1 is sent as "1".
        request.setPage_index(pageIndex + "");
        request.doRequest(new BalanceDetailListCallback(this));
    }

    // 对账单detail
    class BalanceDetailAdapter extends ArrayAdapter<BalanceDetail> {
        public BalanceDetailAdapter(Context context, List<BalanceDetail> list) {
            // Resource id 0 is passed because getView inflates its own row layout rather than
            // using ArrayAdapter's default view.
            super(context, 0, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Activity activity = (Activity) getContext();
            View view = convertView;
            // A recycled row is reused and only its texts are rebound. A new row is inflated only
            // when none is supplied.
            if (view == null) {
                view = activity.getLayoutInflater().inflate(
                        R.layout.accountdan_item, null);
            }
            BalanceDetail detail = getItem(position);
            TextView timeView = (TextView) view.findViewById(R.id.time);
            timeView.setText(detail.getConsume_time());

            TextView moneyView = (TextView) view.findViewById(R.id.money);
            // The amount is shown as the raw consume string followed by the yuan character.
            moneyView.setText(detail.getConsume() + "元");

            TextView orderIdView = (TextView) view.findViewById(R.id.orderid);
            orderIdView.setText("订单号：" + detail.getOrder_id());

            return view;
        }
    }

}
