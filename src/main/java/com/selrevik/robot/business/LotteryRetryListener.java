/*
 * Retry button on the error layout: hides the error view, resets paging to page 1, shows a
 * progress dialog and reloads the list.
 */
package com.selrevik.robot.business;

import android.view.View;

import com.example.robot.BaseActivity;

/**
 * 重试
 */
class LotteryRetryListener implements View.OnClickListener {

	final LotteryListFragment fragment;

	LotteryRetryListener(LotteryListFragment lotteryListFragment) {
		fragment = lotteryListFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.errorLayout.setVisibility(View.GONE);
		fragment.pageIndex = 1;
		((BaseActivity)fragment.context).showDialog("");
		fragment.requestList();
	}
}
