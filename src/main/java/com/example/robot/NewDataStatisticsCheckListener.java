/*
 * Switches the newer statistics screen between two panels without a pager: checking money shows
 * the money layout and hides the yao layout, checking yao does the reverse, and other ids change
 * nothing.
 */
package com.example.robot;

import android.view.View;
import android.widget.RadioGroup;

class NewDataStatisticsCheckListener implements RadioGroup.OnCheckedChangeListener {
	final NewDataStatisticsActivity activity;
	
	NewDataStatisticsCheckListener(NewDataStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.button_money) {
			activity.moneyDataLayout.setVisibility(View.VISIBLE);
			activity.yaoDataLayout.setVisibility(View.GONE);
		} else if (checkedId == R.id.button_yao) {
			activity.yaoDataLayout.setVisibility(View.VISIBLE);
			activity.moneyDataLayout.setVisibility(View.GONE);
		}
	}
}
