/*
 * Reads the device's images from MediaStore and groups them by bucket (folder). The list is built
 * once and kept, unless a refresh is asked for.
 */
package com.selrevik.robot.imageup.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 相册图片目录管理
 *
 */
public class ImageManager {

	/**
	 * Created on the first getInstance call and then shared by every caller.
	 */
	private static ImageManager instance;

	/**
	 * Set by init; getImagesBucketList queries through it, so init must run before the first list
	 * is built.
	 */
	private ContentResolver resolver;

	/**
	 * Cached result of the last build, returned by later calls without refresh; null until then.
	 */
	private List<ImageBucket> bucketList;

	public static ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	public void init(Context context) {
		resolver = context.getContentResolver();
	}

	/**
	 * Reads all thumbnails into a map keyed by image id, then walks the images newest-modified
	 * first and groups them by bucket id. The LinkedHashMap keeps buckets in the order of their
	 * newest image: images A in X, B in Y, then C in X give buckets X with A and C, then Y with B.
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (!refresh && bucketList != null) {
			return bucketList;
		}
		//缩略图 image_id -> 路径
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Columns follow the projection: 0 is the image id, 1 the thumbnail path. A later
				// row for the same image id replaces the earlier path.
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		//按目录分组
		LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String bucketId = cursor.getString(2);
				ImageBucket bucket = buckets.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cursor.getString(3);
					bucket.imageList = new ArrayList<ImageItem>();
					buckets.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(1);
				// Null when the image has no thumbnail row.
				item.thumbnailPath = thumbnails.get(item.imageId);
				bucket.imageList.add(item);
				bucket.count++;
			}
			cursor.close();
		}
		// Built afresh on every build, so a refresh replaces the cached list rather than changing
		// it.
		bucketList = new ArrayList<ImageBucket>(buckets.values());
		return bucketList;
	}
}
