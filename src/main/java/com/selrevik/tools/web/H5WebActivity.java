package com.selrevik.tools.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.example.robot.BaseLocationActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.request.UploadRequest;
import com.selrevik.robot.imageup.CropImageActivity;
import com.selrevik.robot.imageup.ImageBucketActivity;
import com.selrevik.robot.imageup.ResultCodes;
import com.selrevik.robot.imageup.TakePhotoDialog;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.tools.web.base.InjectedWebViewClient;
import com.selrevik.tools.web.callback.H5CallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Hosts a progress web view that loads the URL from the launching intent and answers page requests
 * by calling the page's JavaScript callback function with H5CallBack JSON. For photos,
 * showPhotoDialog offers a camera capture or album pick. A camera shot goes through
 * CropImageActivity, and any cropped image is Base64-encoded and uploaded, with UploadCallback
 * returning the answer to the page. For location, setLocationDescMode clears stored coordinates
 * and starts locating, and handleLocation reports the fix or a failure. Direct entries under the
 * robot folder are deleted when the activity is destroyed.
 */
public class H5WebActivity extends BaseLocationActivity {
	ProgressWebView webView;
	WebSettings webSettings;
	private long boardTime = 0;
	private Context context = this;
	private String url = "";
	private String prefix = "";
	private String model = "";
	private int prefixType = 0;
	private TakePhotoDialog photoDialog;
	private Uri photoUri;
	private int photoWidth = 0;
	private int photoHeight = 0;
	private InjectedWebViewClient webClient;
	LinearLayout pageLoadingLayout;
	

	/**
	 * Full path of the compressed image, built in onCreate.
	 */
	String tempImagePath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_h5web);
		hideTopbar();
		prefix=getIntent().getStringExtra("prefix");
		model=getIntent().getStringExtra("model");
		url = getIntent().getStringExtra("url");
		String title=getIntent().getStringExtra("title");
		title=TextUtils.isEmpty(title)?"":title;
		setTitle(title);
		tempImagePath = Environment.getExternalStorageDirectory().getPath() + "/robot/temp";
		// Directories are created before "compress.jpg" is appended, so only the folder is made
		// here, not a directory named after the file.
		new File(tempImagePath).mkdirs();
		tempImagePath = tempImagePath+File.separator+"compress.jpg";
		context.getSharedPreferences("photoup", 0).edit().putString("path", tempImagePath).commit();
		AppConstants.logDebug("dbg_two", "path:"+tempImagePath);
		webView = (ProgressWebView) findViewById(R.id.wdt_web);
		webSettings = webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);

		// Turns off universal and file-URL access from file URLs through reflection on API 16 and
		// above; any reflection failure is only printed and setup continues.
		try {
			if (Build.VERSION.SDK_INT >= 16) {
				Class<?> clazz = webView.getSettings().getClass();
				Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
				if (method != null) {
					method.invoke(webView.getSettings(), false);
				}
				Method method1 = clazz.getMethod("setAllowFileAccessFromFileURLs", boolean.class);
				if (method1 != null) {
					method1.invoke(webView.getSettings(), false);
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);

		// 1024 * 1024 * 8 = 8,388,608 bytes.
		final long APP_CACAHE_SIZE = 1024 * 1024 * 8; //设置缓冲大小，8M  
	    webSettings.setAppCacheMaxSize(APP_CACAHE_SIZE);  
		String appCachPath=null;
		// External cache is used when storage is mounted or cannot be removed; otherwise the
		// internal cache directory is used.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())||!Environment.isExternalStorageRemovable()) { 
            appCachPath = context.getExternalCacheDir().getPath(); 
        }else{
        	appCachPath = context.getCacheDir().getPath(); 
        }
		webSettings.setAppCachePath(appCachPath);  
		webSettings.setAllowFileAccess(true);  
		webSettings.setAppCacheEnabled(true);  
	    
		pageLoadingLayout=(LinearLayout)findViewById(R.id.load);
		webClient=new H5WebViewClient(this, context);
		// prefixType stays 0 in this class; it is passed along with the model extra.
		webClient.setPrefix(prefixType, model);
		webView.setWebViewClient(webClient);
		pageLoadingLayout.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}
	
	/**
	 * A null or empty argument reloads the URL the activity was launched with; isReload is set
	 * only after the load starts.
	 */
	public void reloadUrl(String loadUrl){
		pageLoadingLayout.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(loadUrl)) {
			webView.loadUrl(url);
		}else{
			webView.loadUrl(loadUrl);
		}
		webView.isReload=true;
	}
	
	public void updateTitle(String title){
		setTitle(title);
	}

	private int locationDescMode;
	/**
	 * The stored mode is echoed back to the page as "isGetDesc" in handleLocation.
	 */
	public void setLocationDescMode(int locationDescMode){
		this.locationDescMode=locationDescMode;
		//要求重新获取经纬度，先清除记录
		prefs.edit().putString("prefs_str_lon_lat", "").commit();
		startLocation();
	}

	/**
	 * A value that fails to parse keeps the previous field value; if either side ends up 0 or
	 * less, both reset, e.g. ("640", "0") gives 640 x 0, which becomes 320 x 240.
	 */
	public void showPhotoDialog(String  photoWidth,String  photoHeight) {
		try {
			this.photoWidth = Integer.parseInt(photoWidth);
			this.photoHeight = Integer.parseInt(photoHeight);
		}catch (Exception e){}
		if(this.photoWidth <= 0 || this.photoHeight <= 0){
			this.photoWidth = 320;
			this.photoHeight = 240;
		}
		photoDialog = new TakePhotoDialog(this);
		Button btn_photo=(Button) photoDialog.findViewById(R.id.open_camera);
		// All three dialog buttons route to this activity's onClick.
		btn_photo.setOnClickListener(this);
		Button btn_image=(Button) photoDialog.findViewById(R.id.select_photo);
		btn_image.setOnClickListener(this);
		Button btn_cancel=(Button) photoDialog.findViewById(R.id.cancel);
		btn_cancel.setOnClickListener(this);
		photoDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_left:
				// The left top-bar button acts like the back key, so it walks web history before
				// closing.
				onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK));
				break;
			case R.id.open_camera:
				openCamera();
				photoDialog.dismiss();
				break;
			case R.id.select_photo:
				Intent intent = new Intent(this, ImageBucketActivity.class);
				intent.putExtra("width", photoWidth);
				intent.putExtra("height", photoHeight);
				// The album flow reports back through the RESULT_CROPPED branch of
				// onActivityResult, which does not check request code 1.
				startActivityForResult(intent, 1);
				photoDialog.dismiss();
				break;
			case R.id.cancel:
				photoDialog.dismiss();
				break;
		}
	}


	private void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The current time in milliseconds names the file, so each capture gets a new file under
		// the robot folder.
		String filePath = System.currentTimeMillis() + "";
		File file = new File(Environment.getExternalStorageDirectory(),"/robot/" + filePath + ".JPEG");
		if (!file.exists()) {
			File dir = file.getParentFile();
			// mkdir creates one level only, which is enough here because the parent is the robot
			// folder directly under external storage.
			dir.mkdir();
		}
		// Kept in a field because onActivityResult reads the capture path from it rather than from
		// the returned intent.
		photoUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(intent, 101);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A camera shot is cropped only when it succeeded and storage is still mounted; the crop
		// returns under request code 102.
		if ((requestCode == 101) && (resultCode == RESULT_OK)) {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				String path = photoUri.getPath();
				Intent intent = new Intent(this, CropImageActivity.class);
				intent.putExtra("width", photoWidth);
				intent.putExtra("height", photoHeight);
				intent.putExtra("path", path);
				intent.putExtra("isFromCamera", "isFromCamera");
				startActivityForResult(intent, 102);
			} else {
				Toast.makeText(this, "sd卡不可用", Toast.LENGTH_SHORT).show();
			}
		}
		else if(resultCode == ResultCodes.RESULT_CROPPED){
			String url = data.getStringExtra("imgurl");
			// The progress dialog is dismissed by UploadCallback.onResponse.
			showDialog("");
			uploadImage(url);
		}else{
			AppConstants.logDebug("dbg_one", "onActivityResult url============="+url);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through web history first; only when there is none does it finish, and that
		// case returns false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			AppConstants.logDebug("dbg_one", "====cangoback====");
			webView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void uploadImage(String path){
		UploadRequest request = new UploadRequest(this);
		request.setType("lottery");
		request.setImg(encodeBitmapBase64(path));
		request.doRequest(new UploadCallback(this));	
	}
	
	/**
	 * Decodes at full size without density scaling in RGB_565, re-encodes as quality-100 JPEG and
	 * returns Base64 DEFAULT text, which contains line breaks. The path must decode to an image,
	 * since the bitmap is used without a null check. The bitmap is recycled only after its bytes
	 * are copied.
	 */
	private String encodeBitmapBase64(String path){
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inScaled = false;
		opt.inPurgeable = true;
		opt.inPreferredConfig= Bitmap.Config.RGB_565;
		opt.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] bytes = baos.toByteArray();
		String imgbase64 = Base64.encodeToString(bytes, Base64.DEFAULT);
		bitmap.recycle();
		return imgbase64;
	}

	

	/**
	 * Deletes each direct entry of the robot folder, including camera captures; a missing folder
	 * gives null from listFiles, so nothing happens.
	 */
	private void clearTempFiles(){
		File file = new File(Environment.getExternalStorageDirectory()+"/robot/");
		File[] files = file.listFiles();
		if(files != null){
			for(int i = 0; i < files.length;i++){
			   files[i].delete();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		clearTempFiles();
		super.onDestroy();
	}

	@Override
	protected void handleLocation(BDLocation location) {
		// Reports failure as ret "-1" when there is no location or its latitude is
		// Double.MIN_VALUE. Otherwise it marks the activity located and returns lat, lon, city and
		// address, with numbers as strings.
		H5CallBack callBack=new H5CallBack();
		callBack.setCmd("getLocation");
		Map<String,Object> param=new HashMap<String,Object>();
		Map<String,Object> result=new HashMap<String,Object>();
		param.put("isGetDesc", String.valueOf(locationDescMode));
		if(location==null||location.getLatitude()==Double.MIN_VALUE){
			result.put("ret", "-1");
			result.put("txt","定位失败");
		}else{
			located=true;
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			String city = location.getCity();//得到城市
			String addrdesc=location.getAddrStr();//得到详细地址
			result.put("ret", "0");
			result.put("lat", String.valueOf(latitude));
			result.put("lon", String.valueOf(longitude));
			result.put("city", city);
			result.put("addrdesc", addrdesc);
		}
		callBack.setParam(param);
		callBack.setResult(result);
		// escape for the single-quoted JavaScript string literal
		String json = callBack.toJSON().replace("\\", "\\\\").replace("'", "\\'");
		// The loaded page must define a global callback function taking the JSON string.
		webView.loadUrl("javascript:callback('"+json+"')");
	}
}
