/*
 * Opens the order detail screen for a tapped row and passes its order id as "orderid". Position 1
 * maps to orders[0], because the list's first position comes before the data rows.
 */
package com.selrevik.robot.mendian.query;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.robot.buy.MobileBuyOrderDetail;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final MenDianFinanceFragment fragment;

	OrderItemClickListener(MenDianFinanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.context,
				MobileBuyOrderDetail.class);
		intent.putExtra("orderid", fragment.adapter.orders.get(position - 1)
				.getOrder_id());
	
		fragment.startActivity(intent);
	}
}
