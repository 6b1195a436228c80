/*
 * Shows the settlement overview: account balance, available amount, update time, the latest
 * settlements and a cash-out button. loadData sends the balance and latest-list requests.
 * showBalance stores the balance reply, reveals the hidden content and decides whether cash-out is
 * enabled. A cash-out tap checks the amount, then opens a confirm dialog whose listeners receive
 * this activity and the dialog. applyCash sends the request with the summary id from the stored
 * balance. The right button opens the fee page, and the all-settlements button opens
 * AllSettlementActivity.
 */
package com.selrevik.robot.settle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Settlement;
import com.selrevik.robot.dataservice.request.BalanceApplyRequest;
import com.selrevik.robot.dataservice.request.BalanceLatestlistRequest;
import com.selrevik.robot.dataservice.request.BalanceRequest;
import com.selrevik.robot.dataservice.response.BalanceResponse;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.view.ConfirmDialog;
import com.selrevik.robot.view.FillScrollListView;

import java.util.ArrayList;
import java.util.List;

// 结算概况
public class SettlementDetailActivity extends BaseActivity {
	private TextView noticeView;
	private TextView balanceView;
	private TextView fundView;
	private TextView updateTimeView;
	private TextView applyCashButton;
	/**
	 * listView, adapter and settlements are package-visible. The callbacks and listeners made here
	 * receive this activity and can reach them.
	 */
	FillScrollListView listView;
	SettlementAdapter adapter;

	List<Settlement> settlements = new ArrayList<Settlement>();

	/**
	 * The list header and its divider line are hidden in onCreate.
	 */
	LinearLayout listTitleLayout;
	View listTitleLine;
	private TextView allSettleButton;

	/**
	 * Last non-null balance reply, null until showBalance runs. Cash-out taps are ignored while it
	 * is null.
	 */
	private BalanceResponse balanceResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_settlement);
		// The whole content stays hidden until showBalance receives a non-null balance.
		contentView.setVisibility(View.GONE);
		this.setTitle("结算明细");
		setRightButton("费率说明", 14, getResources().getColorStateList(
				R.drawable.select_txt_black_press), -1, this);

		noticeView = (TextView) findViewById(R.id.notice);
		balanceView = (TextView) findViewById(R.id.balance);
		balanceView.setText("0.0");
		fundView = (TextView) findViewById(R.id.fund);
		fundView.setText("0.0");
		updateTimeView = (TextView) findViewById(R.id.updatetime);
		applyCashButton = (TextView) findViewById(R.id.btn_applycash);
		// Cash-out stays disabled until showBalance finds an available amount above 0.
		applyCashButton.setEnabled(false);
		applyCashButton.setOnClickListener(this);
		listView = (FillScrollListView) findViewById(R.id.listview);
		adapter = new SettlementAdapter(SettlementDetailActivity.this,
				settlements, false);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new SettlementDetailItemClickListener(
				this));

		listTitleLayout = (LinearLayout) findViewById(R.id.list_title);
		listTitleLine = findViewById(R.id.listtitle_line);
		listTitleLayout.setVisibility(View.GONE);
		listTitleLine.setVisibility(View.GONE);
		allSettleButton = (TextView) findViewById(R.id.btn_allsettle);
		allSettleButton.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		super.loadData();
		loadBalance();
		loadLatestList();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();
		if (id == R.id.btn_applycash) {
			if (balanceResponse == null) {
				return;
			}
			// This parse does not fail in practice: the button is only enabled after showBalance
			// has parsed the same value as a number above 0.
			float available = Float.parseFloat(balanceResponse
					.getAvailable_amount());
			// The button is enabled for any amount above 0, but cash-out needs at least 500. For
			// example 499.5 only toasts 当前不可提现, while 500 opens the confirm dialog.
			if (available < 500) {
				showToast("当前不可提现");
				return;
			}
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.showLine();
			dialog.showCenterLine();
			// The dialog body is the fee text taken from the balance reply.
			dialog.setContent(balanceResponse.getCounter_fee_text());
			dialog.setCancelButton("取消",
					new SettlementDetailDismissListener(this, dialog));
			dialog.setOkButton("确认",
					new SettlementDetailConfirmListener(this, dialog));
			dialog.show();
		}
		else if (id == R.id.btn_right) {
			Intent intent = new Intent(this, FeeWebviewActivity.class);
			// The fee page address is the API base URL followed by a fixed document path.
			intent.putExtra(
					"url",
					new StringBuilder()
							.append(AppConstants.API_BASE_URL)
							.append("/Doc/WeiXin/Balance/BalanceDes.html")
							.toString());
			startActivity(intent);
		}
		else if (id == R.id.btn_allsettle) {
			startActivity(new Intent(SettlementDetailActivity.this,
					AllSettlementActivity.class));
		}
	}

	void showBalance(BalanceResponse balance) {
		// A null reply is ignored, which keeps the content hidden and balanceResponse unchanged.
		if (balance == null) {
			return;
		}
		contentView.setVisibility(View.VISIBLE);
		balanceResponse = balance;
		noticeView.setText(balance.getBalance_notice_text());
		balanceView.setText(balance.getAccount_balance());
		fundView.setText(balance.getAvailable_amount());
		updateTimeView.setText("上次更新时间："
				+ balanceResponse.getCreate_time());
		// The button is disabled first, so a zero, negative or non-numeric amount leaves it off.
		// Only a value above 0, such as "12.5", turns it on.
		applyCashButton.setEnabled(false);
		try {
			float available = Float.parseFloat(balance.getAvailable_amount());
			if (available > 0) {
				applyCashButton.setEnabled(true);
			}
		}
		catch (NumberFormatException e) {
		}
	}

	final void loadBalance() {
		BalanceRequest request = new BalanceRequest(this);
		request.doRequest(new SettlementDetailBalanceCallback(this));
	}

	final void loadLatestList() {
		BalanceLatestlistRequest request = new BalanceLatestlistRequest(this);
		request.doRequest(new SettlementDetailLatestCallback(this));
	}


	final void applyCash() {
		BalanceApplyRequest request = new BalanceApplyRequest(this);
		// Reads the summary id from the stored balance reply, so showBalance must have stored one
		// before this runs.
		request.setSummary_id(balanceResponse.getSummary_id());
		request.doRequest(new SettlementDetailApplyCallback(this));
	}
}
