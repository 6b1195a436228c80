/*
 * Lists the gallery's image buckets and passes a cropped image's path back to its caller. onCreate
 * reads an optional width and height, each -1 when absent, loads the buckets through ImageManager
 * and binds them to ImageBucketAdapter. Item taps and cancel taps are handled by separate listener
 * classes, which read this activity's package-private fields.
 */
package com.selrevik.robot.imageup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.imageup.helper.ImageBucket;
import com.selrevik.robot.imageup.helper.ImageManager;

import java.util.List;

/**
 * This activity lists all image buckets in gallery
 */
public class ImageBucketActivity extends Activity {
	
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	
	public static Bitmap defaultBitmap;
	
	
	List<ImageBucket> bucketList;
	
	ListView listView;
	
	int width;
	
	int height;
	
	ImageBucketAdapter adapter;
	
	ImageManager imageManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsupdate_image_bucket);
		width = getIntent().getIntExtra("width", -1);
		height = getIntent().getIntExtra("height", -1);
		imageManager = ImageManager.getInstance();
		// ImageManager is initialised with the application context before loadBuckets queries it.
		imageManager.init(getApplicationContext());
		loadBuckets();
		setupListView();
	}
	
	private void loadBuckets(){
		bucketList = imageManager.getImagesBucketList(false);
		// Decoded from a drawable on each load and stored in a static field, which all instances
		// share.
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tianjiatupian);
	}
	
	private void setupListView() {
		listView = (ListView)findViewById(R.id.bucket_listview);
		adapter = new ImageBucketAdapter(ImageBucketActivity.this, bucketList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ImageBucketItemClickListener(this));
		TextView cancel = (TextView)findViewById(R.id.cancel_select);
		cancel.setOnClickListener(new ImageBucketCancelListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only RESULT_CROPPED is acted on, whatever the request code. Its imgurl is copied into
		// this activity's result and the activity finishes, so a crop passes straight back through
		// the grid and bucket screens.
		if (resultCode == ResultCodes.RESULT_CROPPED) {
			Intent intent = new Intent();
			intent.putExtra("imgurl", data.getStringExtra("imgurl"));
			setResult(ResultCodes.RESULT_CROPPED, intent);
			ImageBucketActivity.this.finish();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
}
