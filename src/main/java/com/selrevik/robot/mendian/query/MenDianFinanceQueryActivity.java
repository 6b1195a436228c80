/*
 * Collects a date range, a search type and a keyword for a shop finance query. Tapping a date
 * opens a DatePickDialog, and its listener receives the chosen date. Tapping the switch text opens
 * the base class popup, and the choice comes back through onItemSelected, which sets typeCode and
 * the hint. Query, clear and text-change handling live in the listener classes attached in
 * onCreate, which read this activity's package-visible fields.
 */
package com.selrevik.robot.mendian.query;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.network.ApiClient;
import com.example.robot.BasePopwindowActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.request.ShopFinanceRequest;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.utils.StringUtils;
import com.selrevik.robot.view.datepick.DatePickDialog;

/**
 * 门店/专柜 品牌财务查询
 * 
 */
public class MenDianFinanceQueryActivity extends BasePopwindowActivity
		implements View.OnClickListener {
	/**
	 * Indexed by popup position: position 0 maps to typeCode "1" and position 1 maps to "2".
	 */
	String[] typeNames = new String[] { "门店", "店长" };
	/**
	 * Starts at "1", matching the first entry and selectedType 0.
	 */
	String typeCode = "1";
	int selectedType = 0;

	private TextView queryButton;
	ImageView clearButton;
	TextView startTimeView;
	TextView endTimeView;
	String startDate;
	String endDate;
	Context context;
	EditText searchEdit;
	private TextView switchTextView;
	private ListView popupListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mendian_finance_query);
		setTitle("门店财务查询");
		initViews();

		queryButton.setOnClickListener(new FinanceSearchClickListener(this));
		clearButton.setOnClickListener(new ClearSearchClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	private void initViews() {
		queryButton = (TextView) findViewById(R.id.chaxun);
		startTimeView = (TextView) findViewById(R.id.starttime);
		endTimeView = (TextView) findViewById(R.id.endtime);
		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		context = this;
		switchTextView = (TextView) findViewById(R.id.switchtv);
		switchTextView.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.edittext);
		// Both ends of the range default to today and are shown in the two date views.
		startDate = StringUtils.getToday();
		endDate = StringUtils.getToday();
		startTimeView.setText(startDate);
		endTimeView.setText(endDate);
		clearButton = (ImageView) findViewById(R.id.del_iv);
	}

	@Override
	public void onClick(View v) {

		// The base class sees every click first; only the three ids below are handled here.
		super.onClick(v);
		if (R.id.starttime == v.getId()) {
			// The view's current text seeds the dialog, and BeginDateSelectListener receives the
			// chosen date.
			new DatePickDialog(this, startTimeView.getText(),
					new BeginDateSelectListener(this), 2).show();
		} else if (R.id.endtime == v.getId()) {
			// Same as the start date, but EndDateSelectListener receives the chosen date.
			new DatePickDialog(this, endTimeView.getText(),
					new EndDateSelectListener(this), 2).show();
		} else if (R.id.switchtv == v.getId()) {
			showPopup(switchTextView, typeNames);
		}
	}

	private void queryFinanceData() {
		// Sends a request that carries only the context, with no dates, type or keyword set, and
		// hands the reply to ShopInfoCallback.
		ShopFinanceRequest request = new ShopFinanceRequest(context);
		ApiClient.sendAsync(context, request, new ShopInfoCallback(this));
	}

	@Override
	protected void onItemSelected(int position) {
		selectedType = position;
		// Any position other than 0 or 1 leaves typeCode and the hint unchanged. The typeNames
		// lookup below then throws for an out-of-range index.
		if (position == 0) {
			typeCode = "1";
			searchEdit.setHint("请输入门店名称");
		} else if (position == 1) {
			typeCode = "2";
			searchEdit.setHint("请输入店长名称");
		}
		switchTextView.setText(typeNames[position]);
	}

	/**
	 * Supplies one popup row per entry of typeNames. Each row is a centred white label, padded
	 * 10dp left and right and 15dp top and bottom.
	 */
	class ShopTypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return typeNames.length;
		}

		@Override
		public Object getItem(int pos) {
			return typeNames[pos];
		}

		@Override
		public long getItemId(int pos) {

			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup container) {

			LinearLayout layout = new LinearLayout(context);
			layout.setGravity(Gravity.CENTER);

			TextView textView = new TextView(context);
			textView.setTextColor(Color.WHITE);
			textView.setText(typeNames[pos]);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(AppConstants.dpToPx(context, 10),
					AppConstants.dpToPx(context, 15), AppConstants.dpToPx(context, 10),
					AppConstants.dpToPx(context, 15));
			layout.addView(textView);
			return layout;
		}
	}

}
