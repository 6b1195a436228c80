/*
 * Shows images from a soft-reference cache or a background decode. display keys on the full path
 * if one is given, else on the thumbnail path. A cache hit goes straight to the callback. A miss
 * blanks the view and starts a BitmapLoadThread, which caches its result and posts the callback
 * through handler.
 */
package com.selrevik.robot.imageup.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片加载，自动缓存
 * 
 */
public class ImageLoader {

	public interface ImageLoadCallback{
		public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
	}

	
	/**
	 * 用于存储已载入图片的缓存（加载线程写入，界面线程读取）
	 */
	private ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();

	/**
	 * Skips empty paths and null bitmaps.
	 */
	public void cacheBitmap(String path, Bitmap bitmap){
		if(!TextUtils.isEmpty(path) && bitmap != null){
			bitmapCache.put(path,new SoftReference<Bitmap>(bitmap));					
		}
	}
	
	public void displayBitmap(ImageView imageView, String originPath, String thumbPath, ImageLoadCallback callback){
		if(TextUtils.isEmpty(originPath) && TextUtils.isEmpty(thumbPath)){
			Log.e(tag, "no paths pass in");
			return;
		}
		String cacheKey = null;
		boolean useOriginFile = !TextUtils.isEmpty(originPath);
		if(useOriginFile){
			cacheKey = originPath;
		}else if(!TextUtils.isEmpty(thumbPath)){
			cacheKey = thumbPath;
		}else{
			return;
		}
		//查找缓存
		if(bitmapCache.containsKey(cacheKey)){
			// A cleared soft reference returns null, so the image is simply loaded again.
			Bitmap bitmap = bitmapCache.get(cacheKey).get();
			if(bitmap != null){
				if(callback != null){
					// Hits call back synchronously on the calling thread.
					callback.onImageLoaded(imageView, bitmap, thumbPath);
				}
				return ;
			}
		}
		//避免外观异常
		imageView.setImageBitmap(null);
		//异步加载
		BitmapLoadThread thread = new BitmapLoadThread(this, useOriginFile, originPath, thumbPath, cacheKey, callback, imageView);
		thread.start();
	}
	
	public Bitmap decodeSampled(String path) throws IOException{
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass reads only the bounds: it fills outWidth and outHeight without decoding any
		// pixels.
		options.inJustDecodeBounds = true;
		Bitmap result = BitmapFactory.decodeStream(in, null, options);
		in.close();
		int psize = 0;
		//合理的高宽
		int pw = 256, ph = 256;
		//压缩比例计算
		while((options.outWidth >> psize) > pw || (options.outHeight >> psize) > ph){
			psize ++;
		}
		in = new BufferedInputStream(new FileInputStream(new File(path)));
		options.inSampleSize = (int) Math.pow(2, psize);
		options.inJustDecodeBounds = false;
		result = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return result;
	}
	
	/**
	 * Bound to the looper of the thread that creates the loader, so load callbacks run on that
	 * thread.
	 */
	public Handler handler = new Handler();
	public final String tag = getClass().getSimpleName();


}
