/*
 * Opens ImageGridActivity for the tapped bucket, passing on the bucket screen's width and height
 * with the bucket's image list and name.
 */
package com.selrevik.robot.imageup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ImageBucketItemClickListener implements AdapterView.OnItemClickListener {
	
	final ImageBucketActivity activity;
	
	ImageBucketItemClickListener(ImageBucketActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ImageGridActivity.class);
		intent.putExtra("width", activity.width);
		intent.putExtra("height", activity.height);
		// The list goes as a Serializable extra, so it and its ImageItem elements must serialize.
		// position indexes bucketList directly, matching the adapter's row order.
		intent.putExtra(ImageGridActivity.EXTRA_IMAGE_LIST, (Serializable) activity.bucketList.get(position).imageList);
		intent.putExtra("bucketname", activity.bucketList.get(position).bucketName);
		// ImageBucketActivity ignores request code 1 and checks only the result code.
		activity.startActivityForResult(intent, 1);
	}
	
}
