package com.selrevik.robot.business;

import android.content.Intent;
import android.view.View;

import com.selrevik.robot.dataservice.entity.Discount;

class RebateEditClickListener implements View.OnClickListener {

	final WxpayRebateActivity.RebateAdapter holder;
	private final Discount discount;

	RebateEditClickListener(WxpayRebateActivity.RebateAdapter holder, Discount discount) {
		this.holder = holder;
		this.discount = discount;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(holder.activity, WXAddRebateActivity.class);
		intent.putExtra("discount", discount);
		holder.activity.startActivityForResult(intent, 0);
	}
}
