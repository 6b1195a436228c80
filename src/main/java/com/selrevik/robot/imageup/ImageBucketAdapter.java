/*
 * Binds each ImageBucket to a row with its name, its count in parentheses and a thumbnail of its
 * first image. Rows reuse inflated views through BucketViewHolder. Thumbnails are requested from
 * ImageLoader, which is given the adapter's single ImageBucketCallback for applying the result.
 */
package com.selrevik.robot.imageup;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.imageup.helper.ImageBucket;
import com.selrevik.robot.imageup.helper.ImageLoader;

import java.util.List;

/**
 * Adapter for image bucket list
 */
public class ImageBucketAdapter extends BaseAdapter {
	
	private static final String TAG = "ImageBucketAdapter";
	
	ImageLoader.ImageLoadCallback callback = new ImageBucketCallback(this);
	
	private Context context;

	private ImageLoader imageLoader;
	
	private List<ImageBucket> buckets;

	public ImageBucketAdapter(Context context, List<ImageBucket> buckets) {
		this.context = context;
		this.buckets = buckets;
		imageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		// A null bucket list gives zero rows instead of an exception.
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BucketViewHolder viewHolder = null;
		// The holder is stored as the row's tag when the row is inflated, so recycled rows skip
		// the findViewById lookups.
		if (convertView == null){
			convertView = View.inflate(context, R.layout.goodsupdate_bucket_image_item, null);
			viewHolder = new BucketViewHolder();
			convertView.setTag(viewHolder);
			viewHolder.thumb = (ImageView) convertView.findViewById(R.id.thumb_image);
			viewHolder.nameAndCount = (TextView) convertView.findViewById(R.id.bucketNameAndCount);
		}else {
			viewHolder = (BucketViewHolder) convertView.getTag();
		}
		ImageBucket bucket = buckets.get(position);
		// For example, a bucket named Camera with 12 images shows "Camera(12)".
		viewHolder.nameAndCount.setText(bucket.bucketName + "(" + bucket.count + ")");
		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			// get bucket thumb path
			String thumbPath = bucket.imageList.get(0).thumbnailPath;
			String imagePath = bucket.imageList.get(0).imagePath;
			// ImageBucketCallback compares its first argument with this tag, so a bitmap for a
			// path the row no longer shows is not set.
			viewHolder.thumb.setTag(imagePath);
			imageLoader.displayBitmap(viewHolder.thumb, thumbPath, imagePath, callback);
		} else {
			// An empty bucket clears the thumbnail, so a recycled row does not keep the image of
			// an earlier bucket.
			viewHolder.thumb.setImageBitmap(null);
			Log.e(TAG, "no images in bucket " + bucket.bucketName);
		}

		return convertView;
	}
	
	public class BucketViewHolder {
		
		private ImageView thumb;
		
		private TextView nameAndCount;
		
	}
}
