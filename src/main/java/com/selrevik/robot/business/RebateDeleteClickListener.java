/*
 * Asks for confirmation before deleting one discount from the rebate list. Each click builds a
 * fresh ConfirmDialog on the adapter's activity; cancel only dismisses it, and confirm passes the
 * bound discount to deleteDiscount.
 */
package com.selrevik.robot.business;

import android.view.View;

import com.selrevik.robot.dataservice.entity.Discount;
import com.selrevik.robot.view.ConfirmDialog;

class RebateDeleteClickListener implements View.OnClickListener {

	final WxpayRebateActivity.RebateAdapter adapter;
	/**
	 * The discount is captured per row when the listener is created, so the dialog acts on that
	 * row's item.
	 */
	private final Discount discount;

	RebateDeleteClickListener(WxpayRebateActivity.RebateAdapter adapter, Discount discount) {
		this.adapter = adapter;
		this.discount = discount;
	}

	@Override
	public void onClick(View v) {
		final ConfirmDialog dialog = new ConfirmDialog(adapter.activity);
		dialog.showLine();
		dialog.showCenterLine();
		dialog.setContent("确认删除折扣吗");
		dialog.setCancelButton("取消", new RebateDeleteCancelListener(this,
				dialog));
		dialog.setOkButton("确认", new RebateDeleteConfirmListener(this,
				discount, dialog));
		dialog.show();
	}
}
