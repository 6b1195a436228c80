/*
 * Shows the results screen for a shop finance query. onCreate reads the dates, key type, keyword
 * and keyword label from the launching intent and writes them into the header. It then calls
 * showFragment(0), which adds a MenDianFinanceFragment to R.id.container the first time and only
 * shows it on later calls. The fragment receives the header's total and count views together with
 * the filters.
 */
package com.selrevik.robot.mendian.query;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.utils.AppConstants;

/**
 * 门店品牌/专柜 - 财务查询 列表页
 * 
 */
public class MenDianFinanceQueryListActivity extends FragmentActivity
		implements View.OnClickListener {
	private MenDianFinanceFragment financeFragment;
	// 定义FragmentManager对象管理器
	private FragmentManager fragmentManager;
	private ImageView backButton;
	private TextView totalAmountView;
	private TextView orderCountView;
	private TextView searchTimeView;
	private TextView searchContentView;
	private Intent intent;
	private String beginDate;
	private String endDate;
	private String keyType;
	private String keyWord;
	private String keyWordLabel;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Saved fragments are not restored: showFragment(0) adds the fragment again with the intent's filters.
		super.onCreate(null);
		setContentView(R.layout.activity_mendianfinancequery_result);

		initViews();
		showFragment(0);
	}

	private void initViews() {
		context = this;
		fragmentManager = getSupportFragmentManager();
		totalAmountView = (TextView) findViewById(R.id.totalamount);
		orderCountView = (TextView) findViewById(R.id.ordercount);
		backButton = (ImageView) findViewById(R.id.backiv);
		backButton.setOnClickListener(this);
		searchContentView = (TextView) findViewById(R.id.searchcontent);
		searchTimeView = (TextView) findViewById(R.id.searchtime);
		intent = getIntent();
		beginDate = intent.getStringExtra("begindate");
		endDate = intent.getStringExtra("enddate");
		keyType = intent.getStringExtra("keytype");
		keyWord = intent.getStringExtra("keyword");
		// Renders begin, "至", end. A null begin becomes empty, while a null end is appended by
		// StringBuilder as the text null.
		searchTimeView.setText(new StringBuilder(
				String.valueOf(AppConstants.nullToEmpty(beginDate))).append("至").append(endDate)
				.toString());
		keyWordLabel = intent.getStringExtra("keywordstr");
		// String.valueOf turns a missing label into the text null, while a missing keyword falls
		// back to empty.
		searchContentView.setText(new StringBuilder(String.valueOf(keyWordLabel)).append("： ")
				.append(AppConstants.nullToEmpty(keyWord)).toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backiv:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 * 
	 * @param index
	 *            每个tab页对应的下标。
	 */
	public void showFragment(int index) {
		// Every existing fragment is hidden before the chosen one is added or shown, all within
		// this one transaction.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragment(transaction);
		switch (index) {
		case 0:
			// 如果financeFragment为空，则创建一个并添加到界面上
			if (financeFragment == null) {
				// Created once per activity and kept in financeFragment, so later calls reuse it
				// with the same filters.
				financeFragment = new MenDianFinanceFragment("", context,
						totalAmountView, orderCountView,
						beginDate, endDate, keyWord, keyType);
				transaction.add(R.id.container, financeFragment);
			} else {
				// 如果financeFragment不为空，则直接将它显示出来
				transaction.show(financeFragment);
			}
			break;
		default:
			break;
		}
		// Nothing changes on screen until this commit; any index other than 0 only hides.
		transaction.commit();
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	public void hideFragment(FragmentTransaction transaction) {
		// Before the first showFragment there is nothing to hide.
		if (financeFragment != null) {
			transaction.hide(financeFragment);
		}

	}

	BroadcastReceiver resultReceiver = new FinanceListReceiver(this);

}
