/*
 * Sends the tapped image's path and the grid's width and height to CropImageActivity, which is
 * started for a result.
 */
package com.selrevik.robot.imageup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	
	final ImageGridActivity activity;
	
	ImageGridItemClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes images directly, matching the adapter's cell order.
		String imagePath = activity.images.get(position).imagePath;
		Intent intent = new Intent(activity, CropImageActivity.class);
		intent.putExtra("width", activity.width);
		intent.putExtra("height", activity.height);
		intent.putExtra("path", imagePath);
		// ImageGridActivity ignores request code 1 and reacts only to RESULT_CROPPED.
		activity.startActivityForResult(intent, 1);
		
	}
}
