/*
 * Opens AddPrizeActivity to edit one award, passing the award's activity id under "id" and the
 * award object itself under "award".
 */
package com.selrevik.robot.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selrevik.robot.dataservice.entity.Award;

/**
 * 编辑奖品
 */
class AwardEditClickListener implements View.OnClickListener {

	final AwardListAdapter adapter;
	private final Activity activity;
	private final Award award;

	AwardEditClickListener(AwardListAdapter awardListAdapter, Activity activity, Award award) {
		adapter = awardListAdapter;
		this.activity = activity;
		this.award = award;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddPrizeActivity.class);
		intent.putExtra("id", award.getActivity_id());
		intent.putExtra("award", award);
		// Request code 0 sends the result to the hosting activity's onActivityResult, not to the
		// adapter, so the caller decides whether to reload.
		activity.startActivityForResult(intent, 0);
	}
}
