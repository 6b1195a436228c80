/*
 * Shows one bucket's images in a grid under the bucket's name and lets the user pick one to crop.
 * onCreate reads the width and height (-1 when absent), the image list and the bucket name from
 * the intent. setupGridView then applies 4 dp spacing and margins and binds ImageGridAdapter. Taps
 * go through ImageGridItemClickListener to CropImageActivity, and a RESULT_CROPPED that comes back
 * is passed with its imgurl to this activity's caller.
 */
package com.selrevik.robot.imageup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.imageup.helper.ImageItem;
import com.selrevik.robot.imageup.helper.ImageManager;
import com.selrevik.robot.utils.AppConstants;

import java.util.List;

/**
 * This activity list image from android MediaStore.
 */
public class ImageGridActivity extends Activity {
	
	protected static final  String TAG = "ImageGridActivity";
	
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	
	List<ImageItem> images;
	
	GridView gridView;
	
	ImageGridAdapter adapter;
	
	ImageManager imageManager;
	
	Button takePhotoButton;
	
	int width;
	
	int height;
	
	private String bucketName;
	
	private List<ImageItem> selectedImages;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsupdate_image_grid);
		width = getIntent().getIntExtra("width", -1);
		height = getIntent().getIntExtra("height", -1);
		// Unchecked cast of the serialized list. A missing extra leaves images null, which the
		// adapter shows as an empty grid.
		images = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
		bucketName = getIntent().getStringExtra("bucketname");
		setupGridView();
	}
	
	private void setupGridView() {
		TextView titleText = (TextView)findViewById(R.id.bucket_name);
		titleText.setText(bucketName);
		gridView = (GridView)findViewById(R.id.gridview);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// ImageGridAdapter uses the same 4 dp when it sizes cells, so the two values must change
		// together or the cell sizes stop matching the spacing.
		int imageMargin = AppConstants.dpToPx(ImageGridActivity.this, 4);
		gridView.setVerticalSpacing(imageMargin);
		gridView.setHorizontalSpacing(imageMargin);
		params.setMargins(imageMargin, imageMargin, imageMargin, imageMargin);
		// Replaces the grid's layout params with wrap-content ones that carry the margins.
		gridView.setLayoutParams(params);
		adapter = new ImageGridAdapter(ImageGridActivity.this, images);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ImageGridItemClickListener(ImageGridActivity.this));
		TextView cancel = (TextView)findViewById(R.id.cancel_takepic);
		cancel.setOnClickListener(new ImageGridCancelListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Any other result code keeps the grid open for another pick.
		if (resultCode == ResultCodes.RESULT_CROPPED) {
			Intent intent = new Intent();
			intent.putExtra("imgurl", data.getStringExtra("imgurl"));
			setResult(ResultCodes.RESULT_CROPPED, intent);
			ImageGridActivity.this.finish();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
