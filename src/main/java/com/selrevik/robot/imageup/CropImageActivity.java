/*
 * Lets the user crop an image to a fixed aspect ratio and hands the path of the saved JPEG back to
 * the caller. onCreate reads the target size, the image path and the source, then initViews loads
 * the image into the crop view. The crop button gets the cropped bitmap and passes it to
 * compressBitmap, which aims for about 300 KB. It then writes the bytes that method leaves in
 * compressedJpeg to external storage and finishes with RESULT_CROPPED and an imgurl extra. When
 * the source is "isFromCamera", cancel opens the camera again, and onActivityResult reloads the
 * views with the new photo.
 */
package com.selrevik.robot.imageup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.example.robot.R;
import com.selrevik.robot.imageup.cropimageview.CropImageView;
import com.selrevik.robot.utils.CoreUtils;
import com.selrevik.robot.utils.StorageHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照後，圖片裁剪
 */
public class CropImageActivity extends Activity implements OnClickListener {
	
	private static final String TAG = "CropImageActivity";
	
	/** 裁剪目前圖片之圖片位置 */
	private String imagePath = null;
	
	/** 裁剪後之圖片 */
	private Bitmap croppedBitmap = null;
	
	/** 目標裁剪圖片寬高，預設為 320*240 */
	private int targetWidth = 320, targetHeight = 240;
	
	/** 來源 */
	private String source = null;
	
	/** 拍照後之檔名 */
	private String cameraImagePath;
	
	private static final int REQUEST_CODE_CAMERA = 0;
	
	/**
	 * Set on the first crop tap, so more taps cannot crop and save again while the activity is
	 * finishing.
	 */
	private boolean isCropping = false;
	
	private CropImageView cropImageView;
	
	/** compressBitmap 壓縮後之 JPEG 資料，原樣寫入檔案 */
	private byte[] compressedJpeg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsupdate_cropiamge);
		// A positive width replaces both defaults, so width and height always come from the same
		// source. The image pickers send -1 when they got no size, and then 320x240 is kept.
		int width = getIntent().getIntExtra("width", targetWidth);
		int height = getIntent().getIntExtra("height", targetHeight);
		// 只有在傳入有效寬度時才使用傳入的寬高
		if (width > 0) {
			targetWidth = width;
			targetHeight = height;
		}
		// Must run before initViews, because initViews reads both source and imagePath.
		readIntentExtras();
		initViews();
	}
	
	private void initViews(){
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		
		Button cropBtn = (Button) findViewById(R.id.crop);
		cropBtn.setOnClickListener(this);
		Button cancelBtn = (Button) findViewById(R.id.cancel);
		// source holds the string stored under the "isFromCamera" key, and only that same value
		// turns cancel into a retake button.
		if ("isFromCamera".equals(source)) {
			cancelBtn.setText("重拍");
		}
		cancelBtn.setOnClickListener(this);
		Bitmap bitmap = CoreUtils.loadBitmap(this, imagePath);
		cropImageView.setImageBitmap(bitmap);
		cropImageView.setFixedAspectRatio(true);
		// The crop frame takes the target size's ratio, so the default 320x240 gives a 4:3 frame.
		cropImageView.setAspectRatio(targetWidth, targetHeight);
		cropImageView.setGuidelines(1);
	}
	
	/** 讀取傳過來的 Extra 值 */
	private void readIntentExtras() {
			Bundle extra = getIntent().getExtras();
			imagePath = (String) extra.get("path");
			source = (String) extra.get("isFromCamera");
	}
	
	@Override
	public void onClick(View v) {
			if (v.getId() == R.id.crop && !isCropping) {
				isCropping = true;
				croppedBitmap = cropImageView.getCroppedImage();
				if (croppedBitmap == null) {
					// 沒有可裁剪的圖片（檔案不存在），不回傳結果
					finish();
					return;
				}
				// compressBitmap also stores its JPEG bytes in compressedJpeg, and those bytes,
				// not newBitMap, are written to the file below, so this call must come before the
				// write.
				Bitmap newBitMap = compressBitmap(croppedBitmap, 300);
				// 建立圖片存放位置
				StringBuffer filePath = new StringBuffer();
				filePath.append("robot");
				// A failure to create the directory is only logged, and a missing directory then
				// makes the file write fail, which finishes the activity without a result.
				try {
					// 建立目錄與不包含副檔名的檔名，存放位置為外部儲存區域 /sdcard/robot/
					StorageHelper.getInstance().createDirectories(filePath);
				} catch (Exception e) {
					e.printStackTrace();
				}
				String time = String.valueOf(System.currentTimeMillis());
				// The name is CoreUtils.md5 of the current millisecond time, so each crop gets its
				// own file under /robot/.
				String imgurl = Environment.getExternalStorageDirectory() + "/robot/" + CoreUtils.md5(time) + ".JPEG";
				File file = new File(imgurl);
					FileOutputStream fout = null;
					try {
						fout = new FileOutputStream(file);
						fout.write(compressedJpeg);
						fout.flush();
						fout.close();
					} catch (Exception e) {
						e.printStackTrace();
						// 目錄或檔案寫入失敗（如儲存區不可用），不回傳結果
						finish();
						return;
					} finally {
						try {
							if(fout!=null){
								fout.close();
							}
						} catch (IOException e) {
						}
					}
					
				Intent intent = new Intent();
				intent.putExtra("imgurl", imgurl);
				// ImageGridActivity and ImageBucketActivity pass this code and the imgurl extra on
				// to their own callers.
				setResult(ResultCodes.RESULT_CROPPED, intent);
				// Both bitmaps are recycled only after their bytes are on disk, and neither is
				// used after this.
				newBitMap.recycle();
				croppedBitmap.recycle();
				finish();
			} else if (v.getId() == R.id.cancel) {
				if ("isFromCamera".equals(source)) {
				    launchCamera();
				} else {
				    finish();
				}
			}
	}
	
	private void launchCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The timestamp name is kept in a field so that onActivityResult can rebuild the same
		// path, because the camera writes its photo to the EXTRA_OUTPUT file.
		cameraImagePath = String.valueOf(System.currentTimeMillis());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/robot/" + cameraImagePath + ".JPEG")));
		startActivityForResult(intent, REQUEST_CODE_CAMERA);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, including a cancelled camera, keeps the current image.
		if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
			// 检查SD卡状态
			String status = Environment.getExternalStorageState();
			// Only with mounted storage does imagePath switch to the new photo, and initViews then
			// reloads the bitmap and sets the listeners again.
			if (status.equals(Environment.MEDIA_MOUNTED)) { // 判断sd卡是否存在
				imagePath = Environment.getExternalStorageDirectory() + "/robot/" + cameraImagePath + ".JPEG";
				initViews();
			} else {
				Toast.makeText(this, "sd卡不可用", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Encodes at quality 100, and if the result is over maxSizeInKb, encodes once more at a
	 * quality scaled by the ratio. For example, a 300 KB limit with a 600 KB first pass gives
	 * 300/600*100 = 50. The second pass is not measured again. Sizes are whole KB from integer
	 * division, so 307199 bytes count as 299 KB and stay at quality 100.
	 */
	private Bitmap compressBitmap(Bitmap bitmap, int maxSizeInKb) {
		ByteArrayOutputStream baos  = null;     
		ByteArrayInputStream isBm = null;
		baos  = new ByteArrayOutputStream();
		bitmap.compress(CompressFormat.JPEG, 100, baos);//質量壓縮方法，這裡100表示不壓縮，把壓縮後的資料存新增到baos中
		int options = 100;
		int allsize = baos.toByteArray().length / 1024; 
		if(allsize > maxSizeInKb){
			//如果壓縮後圖片大於 maxSizeInKb，按比例再壓縮一次
			baos.reset();//重置baos即清空baos
			//這裡壓縮options%，把壓縮後的資料存新增到baos中
			options = (int) ((float) maxSizeInKb / allsize * 100.0f);
			bitmap.compress(CompressFormat.JPEG, options, baos);         
		}
		// The final bytes are kept in the field for onClick to write, and they are also decoded
		// back into the bitmap this method returns.
		compressedJpeg = baos.toByteArray();
		isBm = new ByteArrayInputStream(compressedJpeg);
		bitmap = BitmapFactory.decodeStream(isBm);
		if(isBm!=null){
			try {
				isBm.close();
			} catch (IOException e) {
			}
		}
		if (baos != null) {
			try {
				baos.flush();
			} catch (IOException e) {
			}
		}
		if (baos != null) {
			try {
				baos.close();
			} catch (IOException e) {
			}
		}
	    return bitmap;
	}
}
