/*
 * Searches orders by a typed key and lists the results with pull-to-refresh and load-more. Each
 * gesture hides the keyboard and sends one paged search request whose reply goes to
 * OrderSearchCallback, told whether the request came from load-more. The refreshing and
 * loadingMore flags block a second request of the same kind until resetLoadState clears them.
 */
package com.selrevik.robot.buy.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.request.GetOrderListBySearchRequest;
import com.selrevik.robot.view.XListView;

import app.network.ApiClient;

public class OrderSearchActivity extends BaseActivity implements XListView.XListViewListener {
    public static final int MSG_SEARCH_LOADED = 1000;
    public static final int MSG_SEARCH_MORE = 1001;

    XListView listView;

    private TextView searchButton;

    EditText searchInput;

    private ImageView backButton;

    int pageIndex = 1;

    Handler handler = new OrderSearchHandler(OrderSearchActivity.this);

    Context context;

    private boolean refreshing;

    private boolean loadingMore;

    OrderListAdapter adapter;

    LinearLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordersearch);
        hideTopbar();
        bindViews();
        searchButton.setOnClickListener(new OrderSearchButtonListener(OrderSearchActivity.this));
        backButton.setOnClickListener(new FinishClickListener(OrderSearchActivity.this));
    }

    private void bindViews() {
        context = this;
        listView = (XListView) findViewById(R.id.listview);
        searchButton = (TextView) findViewById(R.id.search_btn);
        searchInput = (EditText) findViewById(R.id.search_key);
        listView.setPullRefreshEnable(true);
        listView.setAutoLoadEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(OrderSearchActivity.this);
        backButton = (ImageView) findViewById(R.id.back_iv);

        emptyView = (LinearLayout) findViewById(R.id.emptyview);
    }

    @Override
    public void onRefresh() {
        hideKeyboard(searchInput);
        // A refresh restarts at page 1 with the current text of the search field.
        if (!refreshing) {
            refreshing = true;
            pageIndex = 1;
            requestOrders(false);
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onLoadMore() {
        hideKeyboard(searchInput);
        // A load-more sends pageIndex unchanged and is ignored while one is running.
        if (!loadingMore) {
            loadingMore = true;
            requestOrders(true);
        }
    }

    void requestOrders(boolean fromLoadMore) {
        GetOrderListBySearchRequest request = new GetOrderListBySearchRequest(context);
        // The key is read at request time, so an edited field changes the results of the next
        // refresh or load-more; an empty field is sent as an empty key.
        request.setSearch_key(searchInput.getText().toString());
        request.setPage_index(pageIndex + "");
        ApiClient.sendAsync(context,
                request,
                new OrderSearchCallback(OrderSearchActivity.this, fromLoadMore));
    }

    /**
     * Until this runs, further refresh and load-more gestures are ignored.
     */
    final void resetLoadState() {
        refreshing = false;
        loadingMore = false;
        listView.stopRefresh();
        listView.stopLoadMore();
    }

}
