package com.selrevik.robot.business;

import android.view.View;

import com.selrevik.robot.dataservice.entity.Discount;
import com.selrevik.robot.view.ConfirmDialog;

class RebateDeleteClickListener implements View.OnClickListener {

	final WxpayRebateActivity.Holder holder;
	private final Discount discount;

	RebateDeleteClickListener(WxpayRebateActivity.Holder holder, Discount discount) {
		this.holder = holder;
		this.discount = discount;
	}

	@Override
	public void onClick(View arg0) {
		final ConfirmDialog dialog = new ConfirmDialog(holder.activity);
		dialog.initLayout();
		dialog.initButtons();
		dialog.setMessage("确认删除折扣吗");
		dialog.setNegativeButton("取消", new RebateDeleteCancelListener(this,
				dialog));
		dialog.setPositiveButton("确认", new RebateDeleteConfirmListener(this,
				discount, dialog));
		dialog.show();
	}
}
