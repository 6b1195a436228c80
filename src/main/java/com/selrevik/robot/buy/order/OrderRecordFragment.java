/*
 * Shows one pay-status tab of the order records: it requests pages of orders for its pay status
 * and date range, and the list view's pull-to-refresh and load-more gestures send the request
 * again, with replies going to OrderRecordCallback. The total, count and real-amount views belong
 * to the hosting activity and are shared by every tab, so updateSummary rewrites them from this
 * tab's own cached figures. The refreshing and loadingMore flags block a second request of the
 * same kind until resetLoadState clears them.
 */
package com.selrevik.robot.buy.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.request.GetOrderListByPageRequest;
import com.selrevik.robot.dataservice.response.GetOrderListByPageResponse;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.view.XListView;

import app.network.ApiClient;

public class OrderRecordFragment extends Fragment implements XListView.XListViewListener {

    public static final int MSG_LIST_LOADED = 1000;
    public static final int MSG_LIST_MORE = 1001;
    public static final int MSG_LIST_EMPTY = 1002;
    public static final String REFRESH_ACTION = "com.selrevik.robot.buy.order.shaixuan.refresh";

    /**
     * Pay status sent with every request and used to choose the summary figures; the activity
     * passes "0" to "3".
     */
    String payStatus;

    Context context;

    private String startDate;

    private String endDate;

    TextView totalView;
    TextView countView;
    TextView realAmountView;

    XListView listView;

    private boolean refreshing;

    boolean loadingMore;

    LinearLayout errorLayout;

    LinearLayout contentLayout;

    TextView errorText;

    /**
     * Page to request next; a refresh or a new date range resets it to 1, while load-more requests
     * it unchanged.
     */
    int pageIndex = 1;

    OrderListAdapter adapter;

    GetOrderListByPageResponse response;

    String emptyText = "暂无订单";

    Handler handler = new OrderRecordHandler(OrderRecordFragment.this);

    /**
     * The three summary views are the activity's, so every tab built with them writes to the same
     * views.
     */
    public OrderRecordFragment(String payStatus, Context context,
                               TextView totalView, TextView countView, TextView realAmountView, String start, String end) {
        this.payStatus = payStatus;
        this.context = context;
        this.totalView = totalView;
        this.countView = countView;
        this.realAmountView = realAmountView;
        this.startDate = start;
        this.endDate = end;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_orderrecord_fragment_layout,
                container, false);
        listView = (XListView) v.findViewById(R.id.card1_listview);
        listView.setAutoLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setXListViewListener(this);
        errorLayout = (LinearLayout) v.findViewById(R.id.group_error_layout);
        errorText = (TextView) v.findViewById(R.id.group_error);
        contentLayout = (LinearLayout) v.findViewById(R.id.group_layout);

        listView.setOnItemClickListener(new OrderRecordItemClickListener(
                OrderRecordFragment.this));

        errorLayout.setOnClickListener(new OrderRecordRefreshListener(OrderRecordFragment.this));

        // The first page is requested each time the view is created.
        requestOrders();

        return v;
    }

    /**
     * With a list already loaded, scrolls to the top and starts the list view's own refresh;
     * before any adapter exists it hides the error block, shows the content and requests page 1
     * directly.
     */
    public void updateDateRange(String start, String end) {
        startDate = start;
        endDate = end;
        if (adapter != null && listView != null) {
            listView.setSelection(0);
            listView.startRefresh();
        } else {
            errorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // 重新读取数据
            pageIndex = 1;
            requestOrders();
        }
    }

    public void updateSummary() {
        // Picks the cached figures for this tab's status; a status outside "0" to "3" leaves the
        // shared views as another tab left them.
        if ("0".equals(payStatus)) {
            totalView.setText(AppConstants.nullToEmpty(waitTotal));
            countView.setText(AppConstants.nullToEmpty(waitCount));
            realAmountView.setText(AppConstants.nullToEmpty(waitRealAmount));
        } else if ("1".equals(payStatus)) {
            totalView.setText(AppConstants.nullToEmpty(unpayTotal));
            countView.setText(AppConstants.nullToEmpty(unpayCount));
            realAmountView.setText(AppConstants.nullToEmpty(unpayRealAmount));
        } else if ("2".equals(payStatus)) {
            totalView.setText(AppConstants.nullToEmpty(payedTotal));
            countView.setText(AppConstants.nullToEmpty(payedCount));
            realAmountView.setText(AppConstants.nullToEmpty(payedRealAmount));
        } else if ("3".equals(payStatus)) {
            totalView.setText(AppConstants.nullToEmpty(expiredTotal));
            countView.setText(AppConstants.nullToEmpty(expiredCount));
            realAmountView.setText(AppConstants.nullToEmpty(expiredRealAmount));
        }
    }

    /**
     * Per-status summary figures; each tab holds all twelve fields but reads only the three for
     * its own status.
     */
    String waitRealAmount;
    String unpayRealAmount;
    String payedRealAmount;
    String expiredRealAmount;
    String waitTotal;
    String unpayTotal;
    String payedTotal;
    String expiredTotal;
    String waitCount;
    String unpayCount;
    String payedCount;
    String expiredCount;

    final void requestOrders() {
        GetOrderListByPageRequest request = new GetOrderListByPageRequest(context);
        request.setPay_status(payStatus);
        // Page index and dates are sent as strings; the dates are whatever the activity last
        // passed in, which may be null.
        request.setPage_index(pageIndex + "");

        request.setStart_date(startDate);
        request.setEnd_date(endDate);

        ApiClient.sendAsync(context,
                request,
                new OrderRecordCallback(OrderRecordFragment.this));
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        // Mirrors menu visibility onto the root view; before onCreateView there is no view, so
        // only the base call runs.
        super.setMenuVisibility(visible);
        if (this.getView() != null) {
            this.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A refresh is ignored while one is running; otherwise it restarts from page 1.
        if (!refreshing) {
            refreshing = true;
            pageIndex = 1;
            requestOrders();
        }
    }

    @Override
    public void onLoadMore() {
        // A load-more is ignored while one is running.
        if (!loadingMore) {
            loadingMore = true;
            requestOrders();
        }
    }

    /**
     * Clears both flags and stops both list indicators; until this runs, further refresh or
     * load-more gestures are ignored.
     */
    final void resetLoadState() {
        refreshing = false;
        loadingMore = false;
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
