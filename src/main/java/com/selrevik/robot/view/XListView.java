/*
 * A ListView with pull-down refresh and pull-up load-more. While the list is at its top or bottom,
 * touch moves resize the header's visible height or the footer's bottom margin, scaled down by a
 * resistance factor. On release, a pull past the threshold starts a refresh or a load, and the
 * Scroller animates the header or footer back; computeScroll steps that animation, with scrollMode
 * choosing which view. The list is its own scroll listener: it forwards to any client listener and
 * caches the item count used in touch handling. Clients receive onRefresh and onLoadMore and end
 * each with stopRefresh or stopLoadMore.
 */
package com.selrevik.robot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.example.robot.R;

public class XListView extends ListView implements AbsListView.OnScrollListener{

    private static final int MODE_HEADER = 0;
    private static final int MODE_FOOTER = 1;
    private static final int SCROLL_DURATION = 400;
    /**
     * Footer margin, in raw pixels, beyond which the footer is ready and a release starts a load.
     */
    private static final int FOOTER_PULL_THRESHOLD = 50;
    /**
     * Finger travel is divided by this, so a 90 pixel move stretches the header or footer by 50.
     */
    private static final float PULL_RESISTANCE = 1.8f;

    /**
     * -1 marks no gesture in progress; onTouchEvent resets it on every action other than down and
     * move.
     */
    private float lastY = -1;
    private Scroller scroller;
    private OnScrollListener scrollListener;
    /**
     * Tells computeScroll where to apply the scroller position: header height for MODE_HEADER,
     * footer margin for MODE_FOOTER.
     */
    private int scrollMode;
    private XListViewListener loadListener;

    private  XHeaderView headerView;
    RelativeLayout headerContent;
    private TextView headerTimeText;
    /**
     * The height a pull must exceed to arm a refresh, and the height a refreshing header settles
     * at; this class only reads it.
     */
    int headerHeight;

    private LinearLayout footerContainer;
    private XFooterView footerView;

    /**
     * Cached from onScroll and counts header and footer rows; touch handling compares the last
     * visible position with it.
     */
    private int totalItemCount;

    private boolean footerAdded = false;

    private boolean pullRefreshEnabled = true;
    private boolean refreshing = false;

    private boolean pullLoadEnabled = true;
    private boolean autoLoadEnabled = false;
    private boolean footerLoading = false;
    /**
     * Set when onLoadMore is called and cleared only by stopLoadMore, so a load is requested at
     * most once until the client finishes it.
     */
    private boolean loadRequested = false;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Registered through super so the list's own callbacks run; the overridden
        // setOnScrollListener only stores the client's listener.
        super.setOnScrollListener(this);

        headerView = new XHeaderView(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.header_content);
        headerTimeText = (TextView) headerView.findViewById(R.id.header_hint_time);
        // The header is added at construction; the footer container waits for setAdapter.
        addHeaderView(headerView);

        footerView = new XFooterView(context);
        footerContainer = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        footerContainer.addView(footerView, lp);

        ViewTreeObserver vto = headerView.getViewTreeObserver();
        if(vto != null){
            vto.addOnGlobalLayoutListener(new HeaderHeightListener(this));
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, just before the first adapter is set, so later adapters don't
        // add a second footer.
        if(!footerAdded){
            footerAdded = true;
            addFooterView(footerContainer);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean pullRefreshEnabled){
        this.pullRefreshEnabled = pullRefreshEnabled;
        headerContent.setVisibility(pullRefreshEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean pullLoadEnabled){
        this.pullLoadEnabled = pullLoadEnabled;
        if(!this.pullLoadEnabled){
            footerView.setBottomMargin(0);
            footerView.collapse();
            // Negative bottom padding equal to its height removes the footer's remaining space, on
            // top of collapsing its content.
            footerView.setPadding(0, 0, 0, footerView.getHeight() * -1);
            footerView.setOnClickListener(null);
        }else {
            // Re-enabling clears any loading flag so a new pull can start a load.
            footerLoading = false;
            footerView.setPadding(0, 0, 0, 0);
            footerView.expand();
            footerView.setState(XFooterView.STATE_NORMAL);
            footerView.setOnClickListener(new FooterClickListener(this));
        }
    }

    public void setAutoLoadEnable(boolean autoLoadEnabled){
        this.autoLoadEnabled = autoLoadEnabled;
    }

    public void stopRefresh(){
        // refreshing is cleared before resetHeader so the header animates to 0; while still
        // refreshing, a header at or below headerHeight would be left open.
        if(refreshing){
            refreshing = false;
            resetHeader();
        }
    }

    public void stopLoadMore(){
        if(footerLoading){
            footerLoading = false;
            footerView.setState(XFooterView.STATE_NORMAL);
        }
        // Always cleared, so the next startLoadMore can reach the listener.
        loadRequested = false;
    }

    public void setRefreshTime(String time){
        headerTimeText.setText(time);
    }

    public void setXListViewListener(XListViewListener loadListener){
        this.loadListener = loadListener;
    }

    public void startRefresh(){

        // Opens the header to its threshold height, enters refreshing and notifies the listener
        // without any touch gesture; the listener is called only when pull refresh is enabled.
        headerView.setVisibleHeight(headerHeight);

        if(pullRefreshEnabled && !refreshing){
            if(headerView.getVisibleHeight() > headerHeight){
                headerView.setState(XHeaderView.STATE_READY);
            }else{
                headerView.setState(XHeaderView.STATE_NORMAL);
            }
        }

        refreshing = true;
        headerView.setState(XHeaderView.STATE_REFRESHING);
        callRefreshListener();
    }

    private void dispatchScroll(){
        // Only listeners that also implement PullScrollListener hear about header drags and
        // scroller steps.
        if(scrollListener instanceof PullScrollListener){
            ((PullScrollListener)scrollListener).onPullScroll(this);
        }
    }

    private void updateHeaderHeight(float delta){

        // Adds the scaled move to the current laid-out height, so a downward move opens the header
        // and an upward one closes it; setVisibleHeight clamps at 0.
        headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());

        // While refreshing, the header keeps the refreshing state however far it is pulled.
        if(pullRefreshEnabled && !refreshing){
            if(headerView.getVisibleHeight() > headerHeight){
                headerView.setState(XHeaderView.STATE_READY);
            }else{
                headerView.setState(XHeaderView.STATE_NORMAL);
            }
        }

        // Keeps the list pinned at its first row while the header is resized.
        setSelection(0);
    }

    private void resetHeader(){
        int height = headerView.getVisibleHeight();

        // Nothing to do if the header is closed, or if it is refreshing at or below its rest
        // height.
        if(height == 0 || (refreshing && height <= headerHeight)){
            return;
        }

        int finalHeight = 0;
        // A refreshing header taller than the threshold settles at the threshold; otherwise it
        // closes. Example: height 300, threshold 200 and refreshing scroll from 300 by -100 over
        // 400 ms.
        if(refreshing && height > headerHeight){
            finalHeight = headerHeight;
        }

        scrollMode = MODE_HEADER;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta){
        if(pullLoadEnabled){
            // Example: margin 40 plus delta 20 gives 60, above 50, so the footer shows ready. A
            // negative result is rejected by setBottomMargin, and the margin stays as it was.
            int height = footerView.getBottomMargin() + (int) delta;
            if(pullLoadEnabled && !footerLoading){
                if(height > FOOTER_PULL_THRESHOLD){
                    footerView.setState(XFooterView.STATE_READY);
                }else{
                    footerView.setState(XFooterView.STATE_NORMAL);
                }
            }
            footerView.setBottomMargin(height);
        }
    }

    private void resetFooter(){
        int height = footerView.getBottomMargin();
        // Animates the footer margin back to 0.
        if(height > 0){
            scrollMode = MODE_FOOTER;
            scroller.startScroll(0, height, 0, -height, SCROLL_DURATION);
            invalidate();
        }
    }

    void startLoadMore(){
        footerLoading = true;
        footerView.setState(XFooterView.STATE_LOADING);
        // The footer shows loading even when callLoadListener does nothing because a load is
        // already requested.
        callLoadListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose down event did not reach this method, so the first move has a
        // starting point.
        if(lastY == -1){
            lastY = ev.getRawY();
        }

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moved = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header branch runs when the header row is visible and the header is already
                // open or the finger moves down. Otherwise the footer branch runs at the last row
                // when the footer is already stretched or the finger moves up.
                if(getFirstVisiblePosition() == 0 && (headerView.getVisibleHeight() > 0 || moved > 0)){
                    updateHeaderHeight(moved / PULL_RESISTANCE);
                    dispatchScroll();
                } else if(getLastVisiblePosition() == totalItemCount - 1 &&
                        (footerView.getBottomMargin() > 0 || moved < 0)){
                    // The move is negated so an upward drag gives a positive footer margin.
                    updateFooterHeight(-moved / PULL_RESISTANCE);
                }
                break;
            default:
                // Up, cancel and any other action end the gesture.
                lastY = -1;
                if(getFirstVisiblePosition() == 0 && headerView.getVisibleHeight() > 0){
                    // A release past the threshold starts a refresh unless one is running; resetHeader
                    // then settles the header at the threshold or closes it.
                    if(pullRefreshEnabled && !refreshing && headerView.getVisibleHeight() > headerHeight){
                        refreshing = true;
                        headerView.setState(XHeaderView.STATE_REFRESHING);
                        callRefreshListener();
                    }
                    resetHeader();
                }else if(getLastVisiblePosition() == totalItemCount - 1){
                    if(pullLoadEnabled && footerView.getBottomMargin() > FOOTER_PULL_THRESHOLD){
                        startLoadMore();
                    }
                    resetFooter();
                }
                break;
        }

        // The event always goes on to ListView, so normal scrolling still works.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // True while the scroll started by resetHeader or resetFooter is still running.
        if(scroller.computeScrollOffset()){
            if(scrollMode == MODE_HEADER){
                headerView.setVisibleHeight(scroller.getCurrY());
            }else{
                footerView.setBottomMargin(scroller.getCurrY());
            }
            // Requests another frame, which calls computeScroll again until the scroll finishes.
            postInvalidate();
            dispatchScroll();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stored rather than passed to super, so this list stays the registered listener and
        // forwards the calls.
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollListener != null){
            scrollListener.onScrollStateChanged(view, scrollState);
        }

        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            // getCount includes the header and footer, so this fires when the footer row is
            // visible as scrolling stops.
            if(autoLoadEnabled && getLastVisiblePosition() == getCount() - 1){
                startLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if(scrollListener != null){
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void callRefreshListener(){
        // Refresh is reported only when pull refresh is enabled and a listener is set.
        if(pullRefreshEnabled && loadListener != null){
            loadListener.onRefresh();
        }
    }

    private void callLoadListener(){
        if(pullLoadEnabled && loadListener != null && !loadRequested){
            loadRequested = true;
            loadListener.onLoadMore();
        }
    }

    public interface XListViewListener{
        void onRefresh();

        void onLoadMore();
    }

    /**
     * A scroll listener that is also told, through onPullScroll, about header drags and scroller
     * animation steps.
     */
    public interface PullScrollListener extends OnScrollListener{
        void onPullScroll(View view);
    }
}
