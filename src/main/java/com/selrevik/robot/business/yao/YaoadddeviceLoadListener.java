/*
 * Pull listener for the add-device list: refresh resets pageIndex to 1 and requests beacons, while
 * load-more requests only when pageIndex is above 1.
 */
package com.selrevik.robot.business.yao;

import com.selrevik.robot.view.XListView;

class YaoadddeviceLoadListener implements XListView.XListViewListener {

	final YaoadddeviceActivity activity;

	YaoadddeviceLoadListener(YaoadddeviceActivity yaoadddeviceActivity) {
		activity = yaoadddeviceActivity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 1;
		activity.requestBeacons();
	}

	@Override
	public void onLoadMore() {
		if (activity.pageIndex > 1) {
			activity.requestBeacons();
		}
	}

}
