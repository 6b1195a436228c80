/*
 * Retries loading winners when the error layout is tapped: it hides the layout, restarts from page
 * 1 and shows the dialog that LotteryLuckymanCallback later dismisses.
 */
package com.selrevik.robot.business;

import android.view.View;

import com.example.robot.BaseActivity;

class WinningListEmptyClickListener implements View.OnClickListener {

	final WinningListFragment fragment;

	WinningListEmptyClickListener(WinningListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.errorLayout.setVisibility(View.GONE);
		fragment.pageIndex = 1;
		((BaseActivity) fragment.context).showDialog("");
		fragment.loadLuckyMen();
	}
}
