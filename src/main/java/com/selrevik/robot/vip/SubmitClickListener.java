/*
 * Attached to the title bar's right-hand button, it sends the edited remark by calling
 * VipDescActivity.submit.
 */
package com.selrevik.robot.vip;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final VipDescActivity activity;
	
	SubmitClickListener(VipDescActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
