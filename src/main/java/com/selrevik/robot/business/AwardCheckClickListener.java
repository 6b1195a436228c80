/*
 * Toggles an award's check flag for bulk sending, mirrors it onto the row's check icon, and has
 * the adapter redraw so every row shows the current flags.
 */
package com.selrevik.robot.business;

import android.view.View;
import android.widget.ImageView;

import com.selrevik.robot.dataservice.entity.Award;

/**
 * 选中（用于群发）
 */
class AwardCheckClickListener implements View.OnClickListener {

	final AwardListAdapter adapter;
	private final Award award;
	private final ImageView checkIcon;
	AwardCheckClickListener(AwardListAdapter awardListAdapter, Award award, ImageView checkIcon) {
		adapter = awardListAdapter;
		this.award = award;
		this.checkIcon = checkIcon;
	}
	
	@Override
	public void onClick(View v) {
		// The flag is flipped first, so the icon state set below always reflects the new value.
		award.setCheck(!award.isCheck());
		if(award.isCheck()) {
			checkIcon.setSelected(true);
		}else {
			checkIcon.setSelected(false);
		}
		adapter.notifyDataSetChanged();
	}
}
