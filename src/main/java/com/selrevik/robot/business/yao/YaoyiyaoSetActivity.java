/*
 * Form for adding or editing one page, collecting an icon, titles, a description, a jump type and
 * an optional URL, then sending an add or edit request. The intent's "isedit" flag picks the mode
 * and title, and an optional "info" item prefills the fields. A new icon is picked or shot,
 * cropped, shown and uploaded at once, and submit is refused while iconUrl is empty. Camera shots
 * are saved under a robot folder on external storage, and onDestroy deletes every file there.
 */
package com.selrevik.robot.business.yao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Shakearound;
import com.selrevik.robot.dataservice.request.AddPageRequest;
import com.selrevik.robot.dataservice.request.EditPageRequest;
import com.selrevik.robot.dataservice.request.UploadRequest;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.imageup.CropImageActivity;
import com.selrevik.robot.imageup.ImageBucketActivity;
import com.selrevik.robot.imageup.ResultCodes;
import com.selrevik.robot.imageup.TakePhotoDialog;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.view.SelectDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YaoyiyaoSetActivity extends BaseActivity {

	EditText mainTitleEdit;
	
	EditText subTitleEdit;
	
	EditText descEdit;
	
	TextView jumpTypeText;
	
	LinearLayout urlLayout;
	
	private EditText urlEdit;
	
	private TextView commitButton;
	
	private AsyncImageView iconView;
	
	ProgressBar iconProgress;
	
	TextView errorInfo;
	
	private TakePhotoDialog imagePickerDialog;
	
	private SelectDialog jumpPickerDialog;
	
	private Uri cameraImageUri;
	
	/**
	 * Icon URL sent with add and edit requests; submit is refused while it is empty.
	 */
	String iconUrl;
	
	/**
	 * Local path of a new icon; when it is set, requests also carry its Base64 thumbnail.
	 */
	String iconLocalPath;
	
	/**
	 * Jump type choices, each a map with the code under "k" and the label under "v", filled in
	 * onCreate for the picker.
	 */
	List<Map<String, String>> jumpTypes = new ArrayList<Map<String,String>>();
	
	/**
	 * Code of the chosen jump type; it stays "0" until a prefilled item changes it.
	 */
	String jumpType = "0";
	
	String pageUrl;
	
	String shareUrl;
	
	private boolean isEdit = false;
	
	private String boostId;
	
	private Handler handler = new YaoyiyaoSetHandler(this);
	
	private TextWatcher textWatcher = new YaoyiyaoSetTextWatcher(this);

	public static final int PICKER_REQUEST_CODE = 224;
	
	public final static int ICON_SIZE = 108;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		isEdit = getIntent().getBooleanExtra("isedit", false);
		
		Shakearound shake = getIntent().getParcelableExtra("info");
		setContentView(R.layout.activity_yaoyiyaoset);
		if(isEdit) {
			setTitle("编辑页面");
		} else {
			setTitle("添加页面");
		}
		
		iconView = (AsyncImageView) findViewById(R.id.img);
		iconView.setPlaceholderMode(1);
		
		
		
		// The activity handles clicks for the icon, the jump type, commit and the picker's
		// buttons, and onClick tells them apart by view id.
		iconView.setOnClickListener(this);
		iconProgress = (ProgressBar) findViewById(R.id.img_loading);
		errorInfo = (TextView) findViewById(R.id.err_info);
		
		mainTitleEdit = (EditText) findViewById(R.id.edt_zhutitle);
		mainTitleEdit.addTextChangedListener(textWatcher);
		
		subTitleEdit = (EditText) findViewById(R.id.edt_futitle);
		subTitleEdit.addTextChangedListener(textWatcher);
		
		descEdit = (EditText) findViewById(R.id.edt_desc);
		descEdit.addTextChangedListener(textWatcher);
		
		jumpTypeText = (TextView) findViewById(R.id.direct);
		jumpTypeText.setOnClickListener(this);
		
		urlLayout = (LinearLayout) findViewById(R.id.inputurl_view);
		
		urlEdit = (EditText) findViewById(R.id.edt_url);
		
		commitButton = (TextView) findViewById(R.id.commit);
		commitButton.setOnClickListener(this);
		
		Map<String,String> jumpMap = new HashMap<String, String>();
		jumpMap.put("k","0");
		jumpMap.put("v","抽奖页");
		jumpTypes.add(jumpMap);
		
		Map<String,String> jumpMap2 = new HashMap<String, String>();
		jumpMap2.put("k","1");
		jumpMap2.put("v","晒图页");
		jumpTypes.add(jumpMap2);
		
		Map<String,String> jumpMap3 = new HashMap<String, String>();
		jumpMap3.put("k","2");
		jumpMap3.put("v","自定义");
		jumpTypes.add(jumpMap3);
		
		
		if(shake != null){
			iconView.loadUrl(shake.getIcon_url());
			this.iconUrl = shake.getIcon_url();
			mainTitleEdit.setText(shake.getTitle());
			subTitleEdit.setText(shake.getDescription());
			descEdit.setText(shake.getComment());
			
			pageUrl = shake.getPage_url();
			boostId = shake.getBoost_id();
			jumpType = shake.getJump_type();
			
			// Shows the label whose "k" matches the item's jump type; with no match the label is
			// left as it was.
			for(int i=0;i<jumpTypes.size();i++) {
				if(jumpType.equals(jumpTypes.get(i).get("k"))) {
					jumpTypeText.setText(jumpTypes.get(i).get("v"));
					break;
				}
			}
			
			// Only jump type "2" shows the URL field, prefilled with the item's page URL.
			if("2".equals(jumpType)) {
				urlLayout.setVisibility(View.VISIBLE);
				urlEdit.setText(pageUrl);
			} else {
				urlLayout.setVisibility(View.GONE);
			}
			
		} 
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.direct) {
			jumpPickerDialog = new SelectDialog(this, "选择跳转指向", jumpTypes, handler, PICKER_REQUEST_CODE);
			jumpPickerDialog.show();
			
		} else if(view.getId() == R.id.commit) {
			//提交
			if(TextUtils.isEmpty(iconUrl)) {
				showToast("请上传图片");
			} else if(TextUtils.isEmpty(mainTitleEdit.getText().toString())) {
				showToast("请输入主标题");
			} else if(TextUtils.isEmpty(subTitleEdit.getText().toString())) {
				showToast("请输入副标题");
			} else if(urlLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(urlEdit.getText().toString())) {
				showToast("请输入自定义页面地址");
			} else {
				// Reached only when the icon URL, main title and subtitle are set and the URL
				// field, if shown, is filled. pageUrl always takes the field's text, even when the
				// field is hidden.
				pageUrl = urlEdit.getText().toString();
				showDialog("");
				if(isEdit) {
					submitEdit();
				} else {
					submitAdd(); 
				}
				
			}
		} else if (view.getId() == R.id.img) {
			// 选择图片
			imagePickerDialog = new TakePhotoDialog(this);
			// These buttons call back into this onClick, so imagePickerDialog must still be set
			// when they fire.
			Button openCamera = (Button) imagePickerDialog.findViewById(R.id.open_camera);
			openCamera.setOnClickListener(this);
			Button selectPhoto = (Button) imagePickerDialog.findViewById(R.id.select_photo);
			selectPhoto.setOnClickListener(this);
			Button cancel = (Button) imagePickerDialog.findViewById(R.id.cancel);
			cancel.setOnClickListener(this);
			imagePickerDialog.show();
		}  else if (view.getId() == R.id.open_camera) {
			openCamera();
			imagePickerDialog.dismiss();
		} else if (view.getId() == R.id.select_photo) {
			// The gallery asks for a 120 by 120 image under request code 1, which onActivityResult
			// never tests, so its result is handled only if it returns RESULT_CROPPED.
			Intent intent = new Intent(YaoyiyaoSetActivity.this, ImageBucketActivity.class);
			intent.putExtra("width", 120);
			intent.putExtra("height", 120);
			startActivityForResult(intent, 1);
			imagePickerDialog.dismiss();
		} else if (view.getId() == R.id.cancel) {
			imagePickerDialog.dismiss();
		}
	}

	/**
	 * The icon goes both as iconUrl and, when a local file exists, as a Base64 thumbnail; with no
	 * local file the literal text "null" is sent.
	 */
	private void submitAdd() {
		AddPageRequest request = new AddPageRequest(this);
		request.setTitle(mainTitleEdit.getText().toString());
		request.setDescription(subTitleEdit.getText().toString());
		request.setComment(descEdit.getText().toString());
		request.setIcon_url(iconUrl);
		request.setJump_type(jumpType);
		request.setPage_url(pageUrl);
		if (!TextUtils.isEmpty(iconLocalPath)) {
			request.setIcon_base64(encodeThumbnail(iconLocalPath));
		} else {
			request.setIcon_base64("null");
		}
		request.doRequest(new AddPageCallback(this));
	}
	
	/**
	 * Same fields as submitAdd plus boostId, which identifies the edited item.
	 */
	private void submitEdit() {
		EditPageRequest request = new EditPageRequest(this);
		request.setBoost_id(boostId);
		request.setTitle(mainTitleEdit.getText().toString());
		request.setDescription(subTitleEdit.getText().toString());
		request.setComment(descEdit.getText().toString());
		request.setIcon_url(iconUrl);
		request.setJump_type(jumpType);
		request.setPage_url(pageUrl);
		if (!TextUtils.isEmpty(iconLocalPath)) {
			request.setIcon_base64(encodeThumbnail(iconLocalPath));
		} else {
			request.setIcon_base64("null");
		}
		request.doRequest(new EditPageCallback(this));
	}
	/**
	 * 打开相机
	 */
	private void openCamera() {
		// Names the file after the current time in milliseconds and keeps its URI in
		// cameraImageUri, which onActivityResult reads to find the shot.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		String s = "" + System.currentTimeMillis();
		File f = new File(Environment.getExternalStorageDirectory(), "/robot/" + s + ".JPEG");
		if (!f.exists()) {
			f.getParentFile().mkdir();
		}
		cameraImageUri = Uri.fromFile(f);
		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, cameraImageUri);
		startActivityForResult(intent, 101);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 101 is a camera shot: if storage is mounted it goes to cropping as request 102
		// at 120 by 120. Any RESULT_CROPPED result, from any request, carries the cropped path
		// under "imgurl".
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
				String sdStatus = Environment.getExternalStorageState();
				// 检测sd是否可用
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					Toast.makeText(YaoyiyaoSetActivity.this, "sd卡不可用", Toast.LENGTH_SHORT).show();
					return;
				}
				String path = cameraImageUri.getPath();
				Intent intent = new Intent(this, CropImageActivity.class);
				intent.putExtra("width", 120);
				intent.putExtra("height", 120);
				intent.putExtra("path", path);
				intent.putExtra("isFromCamera","isFromCamera");
				startActivityForResult(intent, 102);
		}  else if (resultCode == ResultCodes.RESULT_CROPPED) {
			String path = data.getStringExtra("imgurl");
			int dpSize = AppConstants.dpToPx(this, 70);
			iconView.loadThumbnail(path, dpSize, dpSize);
			iconProgress.setVisibility(View.VISIBLE);
			uploadIcon(path);
		} 
	}
	
	/**
	 * Shows progress, hides any old error and uploads a Base64 thumbnail with type "weixin_icon";
	 * UploadCallback is given localPath along with the activity.
	 */
	private void uploadIcon(String localPath) {
		if (iconProgress != null) {
			iconProgress.setVisibility(View.VISIBLE);
		}
		
		if (errorInfo != null) {
			errorInfo.setVisibility(View.GONE);
		}
		UploadRequest request = new UploadRequest(this);
		request.setType("weixin_icon");
		request.setImg(encodeThumbnail(localPath));
		request.doRequest(new UploadCallback(this, localPath));
	}
	
	/**
	 * Decodes the file in RGB_565 without density scaling, center-crops and scales it to 120 by
	 * 120, compresses it as JPEG at quality 100 and returns Base64 with default flags, which adds
	 * line breaks. Both bitmaps are recycled only after their bytes are written.
	 */
	private String encodeThumbnail(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options(); 
		opts.inScaled=false;
		//允许系统在内存不足时回收像素数据
		opts.inPurgeable=true;
		opts.inPreferredConfig=Bitmap.Config.RGB_565;
		opts.inJustDecodeBounds=false;
		Bitmap bm = BitmapFactory.decodeFile(path, opts);
		Bitmap scaledBmp = ThumbnailUtils.extractThumbnail(bm, 120, 120);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		scaledBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		String encodeString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
		scaledBmp.recycle();
		bm.recycle();
		return encodeString;
	}
	
	/**
	 * Deletes each file directly inside the robot folder; listFiles returns null when the folder
	 * is missing, and that case is skipped.
	 */
	private void clearTempFiles() {
		File file = new File(Environment.getExternalStorageDirectory() + "/robot/");
		File[] localImgs = file.listFiles(); 
		if (localImgs != null) {
			for (int i = 0; i < localImgs.length; i++) {
				localImgs[i].delete();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		clearTempFiles();
		
		super.onDestroy();
	}
}
