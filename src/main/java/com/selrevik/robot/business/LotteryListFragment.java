/*
 * Shows a page-by-page list of campaigns for the host screen. The flag chooses created or joined
 * campaigns, and listType chooses lottery or picture-sharing campaigns. Both values travel in the
 * arguments bundle and are read back in onCreateView, which shows the host's dialog and loads page
 * 1. requestList, setActivityOpen and removeActivity choose the lottery or picture-sharing request
 * class from listType and pass their results to callbacks built with this fragment. The host must
 * be a BaseActivity, because context is cast to it.
 */
package com.selrevik.robot.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.ActivityDetail;
import com.selrevik.robot.dataservice.request.BaseRequest;
import com.selrevik.robot.dataservice.request.LotteryListRequest;
import com.selrevik.robot.dataservice.request.LotteryRemoveRequest;
import com.selrevik.robot.dataservice.request.LotterySetRequest;
import com.selrevik.robot.dataservice.request.ShowPicListRequest;
import com.selrevik.robot.dataservice.request.ShowPicRemoveRequest;
import com.selrevik.robot.dataservice.request.ShowPicSetRequest;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class LotteryListFragment extends Fragment {
    /**
     * Tab flags, sent to the server as strings; LotteryActivity also uses them as tab indexes.
     */
    public final static int FLAG_CREATED = 0;
    public final static int FLAG_JOINED = 1;
    Context context;
    XListView listView;
    LinearLayout errorLayout;
    TextView errorText;
    ActivityListAdapter listAdapter;
    int listType = 0;
    private int flag = 0;
    /**
     * Read by LotteryActivity, which allows new activities only while this is below 100.
     */
    int activityCount = 0;
    /**
     * Page to request next; every reload path resets it to 1.
     */
    int pageIndex = 1;
    List<ActivityDetail> activities = new ArrayList<ActivityDetail>();
    /**
     * Guards requestList, so a call made while a request is running is dropped rather than queued.
     */
    boolean loading = false;
    int shopCount = 0;

    /**
     * The framework needs an empty constructor to recreate the fragment; the values then come from
     * the saved arguments.
     */
    public LotteryListFragment() {
    }

    public LotteryListFragment(int listType, int flag) {
        this.listType = listType;
        this.flag = flag;
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        args.putInt("flag", flag);
        // Also stored in the arguments, so a recreated fragment reads the same type and flag in
        // onCreateView.
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        listType = getArguments().getInt("listType");
        flag = getArguments().getInt("flag");
        View rootView = inflater.inflate(R.layout.fragment_lotterylist, container, false);
        listView = (XListView) rootView.findViewById(R.id.lottery_list);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setVerticalFadingEdgeEnabled(false);
        listAdapter = new ActivityListAdapter(context, activities, handler, flag);
        listView.setAdapter(listAdapter);
        listView.setXListViewListener(new LotteryListRefreshListener(this));
        listView.setOnItemClickListener(new LotteryItemClickListener(this));
        errorLayout = (LinearLayout) rootView.findViewById(R.id.group_error_layout);
        errorText = (TextView) rootView.findViewById(R.id.group_error);
        errorLayout.setOnClickListener(new LotteryRetryListener(this));
        ((BaseActivity) context).showDialog("");
        // Every new view starts from page 1 with the dialog shown.
        pageIndex = 1;
        requestList();
        return rootView;
    }

    public int getActivityCount() {
        return activityCount;
    }

    /**
     * Reloads from page 1; the request is skipped silently if one is already running.
     */
    public void refreshList() {
        ((BaseActivity) context).showDialog("");
        pageIndex = 1;
        requestList();
    }

    private Handler handler = new LotteryListHandler(this);

    final void requestList() {
        if (!loading) {
            loading = true;
            BaseRequest request;
            // listType 0 uses lottery requests and any other value uses picture-sharing ones. Page
            // and flag are sent as decimal strings, so page 2 becomes "2".
            if (listType == 0) {
                request = new LotteryListRequest(context);
                ((LotteryListRequest) request).setPage_index(pageIndex + "");
                ((LotteryListRequest) request).setFlag(flag + "");
            } else {
                request = new ShowPicListRequest(context);
                ((ShowPicListRequest) request).setPage_index(pageIndex + "");
                ((ShowPicListRequest) request).setFlag(flag + "");
            }
            request.doRequest(new LotteryListCallback(this));
        }
    }

    /**
     * open true sends is_open "0" and false sends "1"; the entry and the requested state also go
     * to the callback.
     */
    final void setActivityOpen(ActivityDetail detail, boolean open) {
        BaseRequest request;
        if (listType == 0) {
            request = new LotterySetRequest(context);
            ((LotterySetRequest) request).setActivity_id(detail.getActivity_id());
            ((LotterySetRequest) request).setIs_open(open ? "0" : "1");
        } else {
            request = new ShowPicSetRequest(context);
            ((ShowPicSetRequest) request).setActivity_id(detail.getActivity_id());
            ((ShowPicSetRequest) request).setIs_open(open ? "0" : "1");
        }
        request.doRequest(new ActivityStateCallback(this, detail, open));
    }

    /**
     * Shows the dialog, then deletes by activity id; the callback receives the entry.
     */
    final void removeActivity(ActivityDetail detail) {
        ((BaseActivity) context).showDialog("");
        BaseRequest request;
        if (listType == 0) {
            request = new LotteryRemoveRequest(context);
            ((LotteryRemoveRequest) request).setActivity_id(detail.getActivity_id());
        } else {
            request = new ShowPicRemoveRequest(context);
            ((ShowPicRemoveRequest) request).setActivity_id(detail.getActivity_id());
        }
        request.doRequest(new DeleteActivityCallback(this, detail));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both save results reload the list from page 1 with the dialog shown.
        if (resultCode == AddPrizeActivity.RESULT_SAVE) {
            pageIndex = 1;
            ((BaseActivity) context).showDialog("");
            requestList();
        } else if (resultCode == LotteryActivity.RESULT_ACTIVITY_SAVED) {
            pageIndex = 1;
            ((BaseActivity) context).showDialog("");
            requestList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
