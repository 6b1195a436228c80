/*
 * Shows an activity's winners in two tabs, verified at index 1 and not verified at index 0, each a
 * WinningListFragment placed in the container view. The fragments are created on first use and
 * afterwards only hidden and shown, so each keeps its loaded list; both receive the activity id,
 * the parsed type and one shared handler. setTitleCount styles the count in the title, the right
 * icon opens winner search with the same id and type, and a separate button opens verification.
 */
package com.selrevik.robot.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.verification.VerificationActivity;
import com.selrevik.robot.view.CornerRadioButton;

public class WinningListActivity extends BaseActivity {

	private String activityId;
	private int type = 0;

	private FragmentManager fragmentManager;

	private WinningListFragment verifiedFragment;
	private WinningListFragment noVerifyFragment;

	private CornerRadioButton verifiedRadio;
	private CornerRadioButton noVerifyRadio;

	private TextView verifyButton;

	private Handler handler = new WinningListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();

		activityId = getIntent().getStringExtra("id");
		String typeText = getIntent().getStringExtra("type");
		// The type extra arrives as a string; when it is missing or not a number the parse throws
		// and type stays 0.
		try {
			type = Integer.parseInt(typeText);
		} catch (Exception e) {
		}

		setContentView(R.layout.activity_winninglist);
		setTitle("中奖用户");
		setTitleCount("0");

		setRightButton("", 1, getResources()
				.getColorStateList(R.drawable.select_txt_black_press),
				R.drawable.xiaofangdajing, this);

		verifiedRadio = (CornerRadioButton) findViewById(R.id.verified);
		verifiedRadio.setOnClickListener(this);
		noVerifyRadio = (CornerRadioButton) findViewById(R.id.noverify);
		noVerifyRadio.setOnClickListener(this);
		verifyButton = (TextView) findViewById(R.id.btn_verify);
		verifyButton.setOnClickListener(this);

		// The screen opens on the verified tab.
		showTab(1);
	}

	final void setTitleCount(String countstr) {
		SpannableString ss = new SpannableString("中奖用户(" + countstr + ")");
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
		// 中奖用户( is five characters, so index 4 is the opening bracket and the span covers bracket,
		// count and closing bracket; for 0 that is indices 4 to 7, the end of the seven-character
		// text, drawn at 14 dip.
		ss.setSpan(ass, 4, 4 + countstr.length() + 2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleView.setText(ss);
	}

	public void onClick(View view) {
		super.onClick(view);
		// The button checks above and the switch below both run for every click; only the two
		// radio ids match the switch.
		if (view.getId() == R.id.btn_right) {
			Intent intent = new Intent(this, WinningListSearchActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("id", activityId);
			startActivity(intent);
		} else if (view.getId() == R.id.btn_verify) {
			startActivity(new Intent(this, VerificationActivity.class));
		}
		switch (view.getId()) {
		case R.id.verified:
			showTab(1);
			break;
		case R.id.noverify:
			showTab(0);
			break;
		default:
			break;
		}
	}

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 * 
	 * @param index
	 *            每个tab页对应的下标。1 为已验证，0 为未验证。
	 */
	public void showTab(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Hiding both fragments first leaves only the chosen tab visible after the commit.
		hideFragments(transaction);
		switch (index) {
		case 1: {
			verifiedRadio.setChecked(true);
			// A tab's fragment is added once and only shown afterwards, so switching back does not
			// recreate it.
			if (verifiedFragment != null) {
				transaction.show(verifiedFragment);
			} else {
				verifiedFragment = new WinningListFragment(index, activityId,
						type, handler);
				transaction.add(R.id.container, verifiedFragment);
			}
			break;
		}
		case 0: {
			noVerifyRadio.setChecked(true);
			if (noVerifyFragment != null) {
				transaction.show(noVerifyFragment);
			} else {
				noVerifyFragment = new WinningListFragment(index, activityId,
						type, handler);
				transaction.add(R.id.container, noVerifyFragment);
			}
			break;
		}
		default:
			break;
		}
		transaction.commit();
	}

	/**
	 * 将全部的Fragment都隐藏起来。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	public void hideFragments(FragmentTransaction transaction) {
		if (verifiedFragment != null) {
			transaction.hide(verifiedFragment);
		}
		if (noVerifyFragment != null) {
			transaction.hide(noVerifyFragment);
		}
	}
}
