/*
 * Closes the image grid when its cancel text is tapped, without setting a result.
 */
package com.selrevik.robot.imageup;

import android.view.View;

class ImageGridCancelListener implements View.OnClickListener {
	
	final ImageGridActivity activity;
	
	ImageGridCancelListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// cancel image select
		activity.finish();
	}
}
