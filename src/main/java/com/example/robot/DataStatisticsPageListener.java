/*
 * Counterpart of the radio-group listener: when a swipe selects a pager page, it checks the
 * matching radio button (page 0 money, page 1 yao) so tabs and pages stay in step.
 */
package com.example.robot;

import android.support.v4.view.ViewPager;

class DataStatisticsPageListener implements ViewPager.OnPageChangeListener {
	final DataStatisticsActivity activity;
	
	DataStatisticsPageListener(DataStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// An index other than 0 or 1 leaves both radio buttons unchanged.
		switch (index) {
		case 0:
			activity.moneyRadio.setChecked(true);
			break;
		case 1:
			activity.yaoRadio.setChecked(true);
			break;
		}
	}
}
