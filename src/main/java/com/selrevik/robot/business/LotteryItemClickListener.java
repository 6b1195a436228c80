/*
 * Opens the detail page of a tapped activity in H5WebActivity. It maps the ListView position to an
 * index in the fragment's activities. It then builds the URL from four parts: the mobile site
 * base, the session id stored in the "fctxPrefs" preferences, a lottery or activity detail path
 * chosen by the fragment's list type, and the activity id.
 */
package com.selrevik.robot.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.robot.BaseActivity;
import com.selrevik.robot.dataservice.entity.ActivityDetail;
import com.selrevik.tools.web.H5WebActivity;

/**
 * 跳转到活动详情
 */
class LotteryItemClickListener implements AdapterView.OnItemClickListener {

	final LotteryListFragment fragment;

	LotteryItemClickListener(LotteryListFragment lotteryListFragment) {
		fragment = lotteryListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int pos, long id) {

		// Positions count header views, so a tap on a header gives a negative index and is
		// ignored. With one header, position 3 maps to index 2.
		if ((pos - fragment.listView.getHeaderViewsCount()) >= 0) {
			int index = pos - fragment.listView.getHeaderViewsCount();

			// Also ignores positions past the last item, such as the footer.
			if (index < fragment.activities.size()) {

				ActivityDetail detail = fragment.activities.get(index);

				Intent intent = new Intent(fragment.context, H5WebActivity.class);
				StringBuffer stringBuffer = new StringBuffer();
				// If no session id is stored, the literal text "null" is appended to the URL.
				stringBuffer
						.append(com.selrevik.robot.utils.AppConstants.MWAP_URL)
						.append(((BaseActivity) fragment.context)
								.getSharedPreferences(
										"fctxPrefs",
										Activity.MODE_PRIVATE).getString(
										"prefs_str_sessionid", "null"));


				// listType 0 selects the lottery detail path; any other value uses the general
				// activity detail path.
				if (fragment.listType == 0) {
					// 抽奖详情
					stringBuffer.append(LotteryActivity.DETAIL_LOTTERY_PATH);
				} else {
					stringBuffer.append(LotteryActivity.DETAIL_ACTIVITY_PATH);
				}

				stringBuffer.append(detail.getActivity_id());

				intent.putExtra("url", stringBuffer.toString());
				intent.putExtra("title", "活动详情");
				fragment.startActivity(intent);
			}

		}

	}
}
