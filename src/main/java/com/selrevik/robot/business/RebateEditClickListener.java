/*
 * Opens WXAddRebateActivity to edit one row's discount, passing it as the "discount" extra. It
 * starts with request code 0, so the result set by the add or edit callbacks comes back to the
 * list activity.
 */
package com.selrevik.robot.business;

import android.content.Intent;
import android.view.View;

import com.selrevik.robot.dataservice.entity.Discount;

class RebateEditClickListener implements View.OnClickListener {

	final WxpayRebateActivity.RebateAdapter adapter;
	private final Discount discount;

	RebateEditClickListener(WxpayRebateActivity.RebateAdapter adapter, Discount discount) {
		this.adapter = adapter;
		this.discount = discount;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, WXAddRebateActivity.class);
		intent.putExtra("discount", discount);
		adapter.activity.startActivityForResult(intent, 0);
	}
}
