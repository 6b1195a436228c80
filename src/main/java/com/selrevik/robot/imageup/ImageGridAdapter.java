/*
 * Fills the image grid with square thumbnails sized from the screen width. Each cell reuses its
 * holder and tags its ImageView with the item's full image path. It then asks ImageLoader for the
 * thumbnail, and ImageGridCallback sets the bitmap only if the path it gets still equals that tag.
 */
package com.selrevik.robot.imageup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.imageup.helper.ImageItem;
import com.selrevik.robot.imageup.helper.ImageLoader;
import com.selrevik.robot.utils.AppConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
	
	public final String tag = getClass().getSimpleName();
	
	public Map<String, String> cache = new HashMap<String, String>();
	
	ImageLoader.ImageLoadCallback callback = new ImageGridCallback(this);
	
	private Activity activity;
	
	private List<ImageItem> items;

	ImageLoader imageLoader;
	
	public ImageGridAdapter(Activity activity, List<ImageItem> items) {
		this.activity = activity;
		this.items = items;
		imageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		// A null item list gives an empty grid.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ImageViewHolder();
			convertView = View.inflate(activity, R.layout.goodsupdate_item_image_grid, null);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			// Size is worked out only when a cell is first inflated: the screen width minus five
			// gaps, split over four cells. For example, a 1080 px screen where 4 dp is 12 px gives
			// (1080 - 60) / 4 = 255 px for both width and height.
			int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
			int spacing = AppConstants.dpToPx(activity, 4);
			int w = (screenWidth - spacing*5)/4;
			ViewGroup.LayoutParams params = viewHolder.image.getLayoutParams();
			params.width = w;
			params.height = w;
			viewHolder.image.setLayoutParams(params);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ImageViewHolder) convertView.getTag();
		}
		
		ImageItem item = items.get(position);
		// The tag is set before the load request, so the callback checks against the item this
		// cell shows now.
		viewHolder.image.setTag(item.imagePath);
		imageLoader.displayBitmap(viewHolder.image, item.thumbnailPath, item.imagePath, callback);
		
		return convertView;
	}
	
	class ImageViewHolder {
		
		private ImageView image;
		
		private ImageView icon;
		
		private TextView label;
	}
}
