/*
 * Keeps the statistics pager in step with the radio group: checking the money button shows page 0
 * and the yao button shows page 1, while any other id is ignored.
 */
package com.example.robot;

import android.widget.RadioGroup;

class DataStatisticsCheckListener implements RadioGroup.OnCheckedChangeListener {
	final DataStatisticsActivity activity;
	
	DataStatisticsCheckListener(DataStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.button_money) {
			activity.viewPager.setCurrentItem(0);
		} else if (checkedId == R.id.button_yao) {
			activity.viewPager.setCurrentItem(1);
		}
	}
}
