/*
 * Sets a loaded bitmap on its grid cell only when the first extra argument equals the path in the
 * view's tag. Null views or bitmaps and paths that don't match are logged under the adapter's tag.
 */
package com.selrevik.robot.imageup;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.selrevik.robot.imageup.helper.ImageLoader;

class ImageGridCallback implements ImageLoader.ImageLoadCallback {
	
	final ImageGridAdapter adapter;
	
	ImageGridCallback(ImageGridAdapter adapter) {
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
				Log.e(adapter.tag, "callback, bmp not match");
			}
		} else {
			Log.e(adapter.tag, "callback, bmp null");
		}
	}
}
