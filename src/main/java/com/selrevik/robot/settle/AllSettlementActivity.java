/*
 * Lists settlements between two dates, with an optional state filter, in a paged pull-to-refresh
 * list. The date views open a date picker, and the state button opens a popup filter list.
 * loadData resets to page 1. loadSettlements builds the request from the current date texts,
 * pageIndex and settlementState, and hands the reply to AllSettlementBalanceCallback. suppressLoad
 * stops loadData from sending a request until onCreate has built the views.
 */
package com.selrevik.robot.settle;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Settlement;
import com.selrevik.robot.dataservice.request.BalanceListRequest;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.utils.StringUtils;
import com.selrevik.robot.view.XListView;
import com.selrevik.robot.view.datepick.DatePickDialog;

import java.util.ArrayList;
import java.util.List;

public class AllSettlementActivity extends BaseActivity {

	TextView startTimeView, endTimeView;
	private TextView stateButton;
	XListView listView;
	SettlementAdapter adapter;

	PopupWindow filterPopup;
	private ListView filterListView;

	/**
	 * Filter labels for the popup. StateFilterAdapter and stateChecked both index by position in
	 * this array.
	 */
	private String[] stateNames = new String[] { "全部", "结算中", "结算失败", "打款成功" };
	/**
	 * Check flags that run parallel to stateNames, one per label. Only the first starts checked,
	 * alongside settlementState 0.
	 */
	boolean[] stateChecked = new boolean[] { true, false, false, false };

	List<Settlement> settlements = new ArrayList<Settlement>();
	/**
	 * 1-based page sent with each request. loadData sets it back to 1.
	 */
	int pageIndex = 1;
	int settlementState = 0;
	int pageCount;
	private boolean suppressLoad = true; // 视图初始化完成前不加载数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allsettlement);
		setTitle("全部结算明细");
		startTimeView = (TextView) findViewById(R.id.start_time);
		startTimeView.setText(StringUtils.getToday());
		startTimeView.setOnClickListener(this);
		endTimeView = (TextView) findViewById(R.id.end_time);
		endTimeView.setText(StringUtils.getToday());
		endTimeView.setOnClickListener(this);
		stateButton = (TextView) findViewById(R.id.btn_state);
		stateButton.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.listview);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(true);
		adapter = new SettlementAdapter(this, settlements, true);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setXListViewListener(new AllSettlementRefreshListener(this));
		listView.setOnItemClickListener(new SettlementItemClickListener(this));
		// Cleared only once the list view and adapter exist, so only loadData calls from here on
		// reach loadSettlements.
		suppressLoad = false;
		loadData();
	}

	@Override
	public void loadData() {
		super.loadData();
		// The page is reset even while loading is suppressed, so the first real load always asks
		// for page 1.
		pageIndex = 1;
		if (!suppressLoad) {
			loadSettlements();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.start_time) {
			// The picker opens at the date text currently shown.
			new DatePickDialog(this, startTimeView.getText(),
					new AllSettlementStartDateListener(this), 2)
					.show();
		} else if (v.getId() == R.id.end_time) {
			new DatePickDialog(this, endTimeView.getText(),
					new AllSettlementEndDateListener(this),
					2).show();
		} else if (v.getId() == R.id.btn_state) {
			showStateFilter(stateButton);
		}
	}

	class StateFilterAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return stateNames.length;
		}

		@Override
		public Object getItem(int position) {
			return stateNames[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Activity activity = (Activity) context;
			View view = convertView;
			if (view == null) {
				view = activity.getLayoutInflater().inflate(
						R.layout.poplist_item, null);
			}
			TextView nameView = (TextView) view.findViewById(R.id.name);
			nameView.setText(stateNames[position]);
			ImageView checkView = (ImageView) view.findViewById(R.id.check);
			// The check mark follows stateChecked at the same position, so the popup shows
			// whichever flags are set when the list is drawn.
			if (stateChecked[position]) {
				checkView.setVisibility(View.VISIBLE);
			} else {
				checkView.setVisibility(View.GONE);
			}

			return view;
		}

	}

	final void loadSettlements() {
		BalanceListRequest request = new BalanceListRequest(this);
		String startTime = startTimeView.getText().toString();
		String endTime = endTimeView.getText().toString();
		// When both dates equal today, as on first display, empty begin and end times are sent
		// instead of today's date. Any other pair, such as yesterday to today, is sent as shown.
		if (startTime.equals(StringUtils.getToday())
				&& endTime.equals(startTime)) {
			request.setBegin_time("");
			request.setEnd_time("");
		} else {
			request.setBegin_time(startTime);
			request.setEnd_time(endTime);
		}
		request.setPage_index(pageIndex + "");
		request.setSettlement_state(settlementState + "");
		request.doRequest(new AllSettlementBalanceCallback(this));
	}

	private void showStateFilter(View clickView) {
		// The popup and its list are built once and reused. The width is fixed on first show as
		// the state button's width plus AppConstants.dpToPx(this, 30).
		if (filterPopup == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.settle_popupwindowlist, null);
			filterListView = (ListView) view.findViewById(R.id.listview);
			filterListView.setAdapter(new StateFilterAdapter());
			filterPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			filterPopup.setWidth(stateButton.getWidth()
					+ AppConstants.dpToPx(this, 30));
		}

		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(true);
		// A background drawable is set on each show. Together with the focusable and
		// outside-touchable flags, this lets a tap outside or the back key dismiss the popup.
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		int xPos = wm.getDefaultDisplay().getWidth() / 2
				- filterPopup.getWidth() / 2;
		filterPopup.showAsDropDown(clickView, 0, 0);
		// The item click listener is attached after showing, on every call, and replaces the
		// earlier one.
		filterListView
				.setOnItemClickListener(new AllSettlementFilterClickListener(
						this));
	}

}
