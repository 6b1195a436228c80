/*
 * Closes the bucket list when its cancel text is tapped, without setting a result.
 */
package com.selrevik.robot.imageup;

import android.view.View;

class ImageBucketCancelListener implements View.OnClickListener {
	
	final ImageBucketActivity activity;
	
	ImageBucketCancelListener(ImageBucketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// cancel bucket select
		activity.finish();
	}
}
