/*
 * Delivers a finished BitmapLoadThread result to the callback on the handler's thread. It passes
 * the thread's bitmap and uses the thumbnail path as the extra parameter.
 */
package com.selrevik.robot.imageup.helper;

import android.widget.ImageView;

class LoadCompleteRunnable implements Runnable {

	final BitmapLoadThread loadThread;
	private final ImageLoader.ImageLoadCallback callback;
	private final ImageView imageView;
	private final String thumbPath;
	
	LoadCompleteRunnable(BitmapLoadThread loadThread,
			ImageLoader.ImageLoadCallback callback, ImageView imageView, String thumbPath) {
		this.loadThread = loadThread;
		this.callback = callback;
		this.imageView = imageView;
		this.thumbPath = thumbPath;
	}
	
	@Override
	public void run() {
		callback.onImageLoaded(imageView, loadThread.bitmap, thumbPath);			
	}
	
}
