/*
 * Decodes one image off the UI thread for ImageLoader. It falls back first to a sampled thumbnail
 * and then to the shared default bitmap. It caches the result under the given key and posts
 * completion through the loader's handler.
 */
package com.selrevik.robot.imageup.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.selrevik.robot.imageup.ImageBucketActivity;

class BitmapLoadThread extends Thread {
	
	final ImageLoader loader;
	private final ImageLoader.ImageLoadCallback callback;
	private final boolean fromFile;
	private final String cacheKey, filePath, thumbPath;
	private final ImageView imageView;
	
	BitmapLoadThread(ImageLoader loader, boolean fromFile, String filePath, String thumbPath,
			String cacheKey, ImageLoader.ImageLoadCallback callback, ImageView imageView) {
		this.loader = loader;
		this.fromFile = fromFile;
		this.filePath = filePath;
		this.thumbPath = thumbPath;
		this.cacheKey = cacheKey;
		this.callback = callback;
		this.imageView = imageView;
	}

	/**
	 * Written by run and read later by LoadCompleteRunnable on the handler thread.
	 */
	Bitmap bitmap;
	
	@Override
	public void run() {
		try{
			if(fromFile){
				this.bitmap = BitmapFactory.decodeFile(filePath);
				// A failed full decode returns null, so the sampled thumbnail is tried next.
				if(bitmap == null){
					this.bitmap = loader.decodeSampled(thumbPath);
				}
			} else {
				this.bitmap = loader.decodeSampled(thumbPath);
			}
		}catch(Exception e){
			
		}
		if(bitmap == null){
			bitmap = ImageBucketActivity.defaultBitmap;
		}
		loader.cacheBitmap(cacheKey, bitmap);
		if(callback != null){
			loader.handler.post(new LoadCompleteRunnable(this,callback, imageView, thumbPath));
		}
	}
}
