/*
 * Tapping the error area hides it, shows the content again and reloads from page 1.
 */
package com.selrevik.robot.mendian.query;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final MenDianFinanceFragment fragment;

	RetryClickListener(MenDianFinanceFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.errorLayout.setVisibility(View.GONE);
		fragment.contentLayout.setVisibility(View.VISIBLE);
		fragment.pageIndex = 1;
		fragment.loadData();
	}
}
