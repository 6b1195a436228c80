/*
 * Lists the winners of one activity for one check state, a page at a time. Values given to the
 * constructor are also stored as arguments, and onCreateView reads them back from there, so a
 * fragment rebuilt through the empty constructor keeps the same settings. onCreateView builds the
 * list with pull-to-refresh and auto-load, wires the refresh and error-area listeners, shows the
 * host's progress dialog and calls loadLuckyMen, whose reply goes to LotteryLuckymanCallback.
 */
package com.selrevik.robot.business;

import android.content.Context;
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
import com.selrevik.robot.dataservice.entity.LuckyMan;
import com.selrevik.robot.dataservice.request.BaseRequest;
import com.selrevik.robot.dataservice.request.LotteryLuckymanRequest;
import com.selrevik.robot.dataservice.request.ShowPicLuckymanRequest;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class WinningListFragment extends Fragment {

	Context context;
	XListView listView;
	LuckyManArrayAdapter adapter;
	LinearLayout errorLayout;
	TextView errorText;

	private int type = 0;
	/**
	 * 1 means verified and 0 not verified; sent as check_state.
	 */
	private int checkState = 0;

	List<LuckyMan> luckyMen = new ArrayList<LuckyMan>();
	int pageIndex = 1;
	/**
	 * Guards loadLuckyMen against overlapping requests.
	 */
	boolean isLoading = false;

	private String activityId;

	Handler handler;

	/**
	 * Used when the framework re-creates the fragment; handler stays null until onCreateView
	 * supplies one.
	 */
	public WinningListFragment() {
	}

	public WinningListFragment(int checkState, String activityId, int type,
			Handler handler) {
		this.checkState = checkState;
		this.activityId = activityId;
		this.type = type;

		this.handler = handler;
		Bundle args = new Bundle();
		args.putInt("checkState", checkState);
		args.putString("activityId", activityId);
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = this.getActivity();
		checkState = getArguments().getInt("checkState");
		activityId = getArguments().getString("activityId");
		type = getArguments().getInt("type");
		// No handler was passed in on re-creation, so one is built around the host activity, which
		// must then be a WinningListActivity.
		if (handler == null) {
			handler = new WinningListHandler((WinningListActivity) context);
		}
		View view = inflater.inflate(R.layout.fragment_lotterylist, container,
				false);
		listView = (XListView) view.findViewById(R.id.lottery_list);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setAutoLoadEnable(true);
		listView.setVerticalFadingEdgeEnabled(false);
		adapter = new LuckyManArrayAdapter(context, luckyMen);
		listView.setAdapter(adapter);

		listView.setXListViewListener(new WinningListRefreshListener(this));

		errorLayout = (LinearLayout) view.findViewById(R.id.group_error_layout);
		errorText = (TextView) view.findViewById(R.id.group_error);
		errorLayout.setOnClickListener(new WinningListEmptyClickListener(this));

		((BaseActivity) context).showDialog("");
		loadLuckyMen();

		return view;
	}

	final void loadLuckyMen() {
		// While isLoading is true further calls return at once; it has to be set back to false
		// before another page can be requested.
		if (!isLoading) {
			isLoading = true;

			BaseRequest luckRequest = null;

			// Type 0 uses the lottery winner request and any other value the show-picture one;
			// both send activity id, page index and check state as strings.
			if (type == 0) {
				luckRequest = new LotteryLuckymanRequest(context);
				((LotteryLuckymanRequest) luckRequest)
						.setActivity_id(activityId);
				((LotteryLuckymanRequest) luckRequest).setPage_index(""
						+ pageIndex);
				((LotteryLuckymanRequest) luckRequest).setCheck_state(""
						+ checkState);
			} else {
				luckRequest = new ShowPicLuckymanRequest(context);
				((ShowPicLuckymanRequest) luckRequest).setActivity_id(activityId);
				((ShowPicLuckymanRequest) luckRequest).setPage_index("" + pageIndex);
				((ShowPicLuckymanRequest) luckRequest).setCheck_state("" + checkState);
			}
			luckRequest.doRequest(new LotteryLuckymanCallback(this));
		}
	}
}
