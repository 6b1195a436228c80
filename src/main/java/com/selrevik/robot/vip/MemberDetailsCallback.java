/*
 * Forwards the member details reply, which may be null or carry a failure code, to
 * VipDetailActivity.showDetails, which checks it before updating the page.
 */
package com.selrevik.robot.vip;

import com.selrevik.robot.dataservice.response.MemberDetailsResponse;
import app.network.ResponseCallback;

class MemberDetailsCallback extends ResponseCallback<MemberDetailsResponse> {

	final VipDetailActivity activity;
	
	MemberDetailsCallback(VipDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(MemberDetailsResponse details) {
		activity.showDetails(details);
	}
}
