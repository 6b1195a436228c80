/*
 * Menu of business features: each entry in the layout opens its own activity from onClick, and the
 * top-bar right button opens the mobile-buy screen. Two stored preferences hide entries: a "false"
 * balance flag hides settlement details with its divider, and a "false" shop-finance flag hides
 * the store finance query with its divider.
 */
package com.example.robot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrevik.robot.business.LotteryActivity;
import com.selrevik.robot.business.WXSendsActivity;
import com.selrevik.robot.business.WxpayRebateActivity;
import com.selrevik.robot.business.yao.YaodeviceManagerActivity;
import com.selrevik.robot.business.yao.YaopageManagerActivity;
import com.selrevik.robot.buy.MobileBuyActivity;
import com.selrevik.robot.mendian.query.MenDianFinanceQueryActivity;
import com.selrevik.robot.settle.SettleDetailActivity;
import com.selrevik.robot.settle.SettlementDetailActivity;
import com.selrevik.robot.verification.VerificationActivity;

public class BusinessActivity extends BaseActivity implements View.OnClickListener {
	private String balanceEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business);
		setTitle(getString(R.string.str_business));
		// Passing this sends btn_right clicks into onClick below; the label is the one
		// BaseActivity.setRightButton hides when the phone-collection preference is "false".
		setRightButton("手机收款", R.drawable.select_shoujishoukuanhui, this);
		((TextView) findViewById(R.id.shaitu)).setOnClickListener(this);
		((TextView) findViewById(R.id.lottery)).setOnClickListener(this);
		((TextView) findViewById(R.id.weixinsends)).setOnClickListener(this);
		((TextView) findViewById(R.id.weixinpaydiscount)).setOnClickListener(this);
		((TextView) findViewById(R.id.prize_cancelverify)).setOnClickListener(this);
		TextView venderQueryText = (TextView) findViewById(R.id.vender_query);
		venderQueryText.setOnClickListener(this);
		View venderQueryLine = findViewById(R.id.vender_query_line);
		((TextView) findViewById(R.id.settlement_setting)).setOnClickListener(this);
		TextView settlementDetailsText = (TextView) findViewById(R.id.settlement_details);
		settlementDetailsText.setOnClickListener(this);
		View settlementLine = findViewById(R.id.settlement_line);

		((TextView) findViewById(R.id.yaoyiyao_setting)).setOnClickListener(this);
		((TextView) findViewById(R.id.yaoyiyao_devicesetting)).setOnClickListener(this);

		// Read once here; only the exact string "false" hides an entry, and a missing key reads as
		// "" so the entry stays visible.
		balanceEnabled = prefs.getString(
				"prefs_str_boolean_balance",
				"");
		String flag = prefs.getString(
				"prefs_str_shop_finance_search",
				"");
		if ("false".equals(balanceEnabled)) {
			settlementDetailsText.setVisibility(View.GONE);
			settlementLine.setVisibility(View.GONE);
		}
		if ("false".equals(flag)) {
			venderQueryText.setVisibility(View.GONE);
			venderQueryLine.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shaitu:
			Intent mIntent = new Intent(BusinessActivity.this,
					LotteryActivity.class);
			// Opens the same screen as the lottery entry, told apart by the extra "type" set to 1.
			mIntent.putExtra("type", 1);
			startActivity(mIntent);
			break;
		case R.id.lottery:
			startActivity(new Intent(this, LotteryActivity.class));
			break;
		case R.id.weixinsends:
			startActivity(new Intent(this, WXSendsActivity.class));
			break;
		case R.id.weixinpaydiscount:
			startActivity(new Intent(this, WxpayRebateActivity.class));
			break;
		case R.id.prize_cancelverify:
			startActivity(new Intent(this, VerificationActivity.class));
			break;
		case R.id.vender_query:
			startActivity(new Intent(this, MenDianFinanceQueryActivity.class));
			break;
		case R.id.settlement_setting:
			startActivity(new Intent(this, SettleDetailActivity.class));
			break;
		case R.id.settlement_details:
			// Checks the balance flag read in onCreate once more and shows a toast instead of
			// opening settlement details.
			if ("false".equals(balanceEnabled)) {
				this.showToast("权限不足");
				return;
			}
			startActivity(new Intent(this, SettlementDetailActivity.class));
			break;
		case R.id.yaoyiyao_setting:
			startActivity(new Intent(this, YaopageManagerActivity.class));
			break;
		case R.id.yaoyiyao_devicesetting:
			startActivity(new Intent(this, YaodeviceManagerActivity.class));
			break;
		case R.id.btn_right:
			startActivity(new Intent(this, MobileBuyActivity.class));
			break;
		default:
			break;
		}

	}
}
