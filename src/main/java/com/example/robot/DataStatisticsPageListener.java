package com.example.robot;

import android.support.v4.view.ViewPager;

class DataStatisticsPageListener implements ViewPager.OnPageChangeListener {
	final DataStatisticsActivity activity;
	
	DataStatisticsPageListener(DataStatisticsActivity arg) {
		this.activity = arg;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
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
