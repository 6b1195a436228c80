/*
 * Applies a finance response to the fragment's list on the handler's thread. response must already
 * hold the page that the message refers to.
 */
package com.selrevik.robot.mendian.query;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrevik.robot.buy.order.OrderListAdapter;
import com.selrevik.robot.utils.AppConstants;

class FinanceHandler extends Handler {
	final MenDianFinanceFragment fragment;

	FinanceHandler(MenDianFinanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == MenDianFinanceFragment.MSG_FIRST_PAGE) {
			fragment.adapter = new OrderListAdapter(fragment.context,
					fragment.response.getData());
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.listView.setAdapter(fragment.adapter);
		} else if (msg.what == MenDianFinanceFragment.MSG_NEXT_PAGE) {
			// Appends to the adapter built by an earlier first-page message; if no first page has
			// been handled yet, there is no adapter.
			fragment.adapter.orders.addAll(fragment.response.getData());
			fragment.adapter.notifyDataSetChanged();
		} else if (msg.what == MenDianFinanceFragment.MSG_NO_DATA) {
			// With no adapter yet, only the empty message is shown.
			if (fragment.adapter != null) {
				fragment.adapter.orders.clear();
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.errorLayout.setVisibility(View.VISIBLE);
			fragment.errorText
					.setText(AppConstants.nullToEmpty(fragment.emptyText));
		}
	}
}
