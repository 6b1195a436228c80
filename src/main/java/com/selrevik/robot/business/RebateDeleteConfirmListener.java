/*
 * Runs the confirmed delete: it reaches the activity through the parent click listener's adapter
 * and calls deleteDiscount with the captured discount.
 */
package com.selrevik.robot.business;

import android.view.View;

import com.selrevik.robot.dataservice.entity.Discount;
import com.selrevik.robot.view.ConfirmDialog;

class RebateDeleteConfirmListener implements View.OnClickListener {

	final RebateDeleteClickListener parent;
	private final Discount discount;
	private final ConfirmDialog dialog;

	RebateDeleteConfirmListener(RebateDeleteClickListener parent,
			Discount discount, ConfirmDialog dialog) {
		this.parent = parent;
		this.discount = discount;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		parent.adapter.activity.deleteDiscount(discount);
		// The dialog closes once deleteDiscount returns; the list changes only when
		// RebateDeleteCallback sees code "0".
		dialog.dismiss();
	}
}
