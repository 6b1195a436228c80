/*
 * Right title-button handler on the VIP screen: it opens MobileBuyActivity on top of the member
 * list, which stays in place for back navigation.
 */
package com.example.robot;

import android.content.Intent;
import android.view.View;

import com.selrevik.robot.buy.MobileBuyActivity;

class VipBuyClickListener implements View.OnClickListener {
	final VipManagerActivity activity;
	
	VipBuyClickListener(VipManagerActivity activity)  {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent buyIntent = new Intent(activity,
				MobileBuyActivity.class);
		activity.startActivity(buyIntent);
	}
}
