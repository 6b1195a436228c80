/*
 * Sets a loaded bitmap on its ImageView only when the first extra argument equals the path stored
 * as the view's tag. Null views or bitmaps and paths that don't match are only logged.
 */
package com.selrevik.robot.imageup;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.selrevik.robot.imageup.helper.ImageLoader;

class ImageBucketCallback implements ImageLoader.ImageLoadCallback {
	
	final ImageBucketAdapter adapter;
	
	ImageBucketCallback(ImageBucketAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(ImageView view, Bitmap bmp, Object... args) {
		if (view != null && bmp != null) {
			// args must hold at least one element, and that element must be a String or null.
			String uri = (String)args[0];
			if (uri != null && uri.equals(view.getTag())) {
				view.setImageBitmap(bmp);
			} else {
				Log.e("ImageBucketAdapter", "callback, bmp not match");
			}
		} else {
			Log.e("ImageBucketAdapter", "callback, bmp null");
		}
	}
}
