/*
 * Collects a new shop clerk's details, sends an SMS verification code to the phone, optionally
 * uploads a 240x240 avatar, and submits a create request. Text watchers and callbacks receive this
 * activity and share its package-visible fields. updateCommitEnabled turns the submit button on
 * once all five text fields are non-empty. A camera shot (request 101) goes to the cropper
 * (request 102), a gallery pick uses request 1, and any RESULT_CROPPED reply is Base64-encoded and
 * uploaded. The camera file's Uri is kept in the saved instance state so the reply can still find
 * it if the activity is recreated while the camera app is in front.
 */
package com.selrevik.robot.systemsetting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Role;
import com.selrevik.robot.dataservice.request.AddShopClerkSmsRequest;
import com.selrevik.robot.dataservice.request.CreateShopClerkRequest;
import com.selrevik.robot.dataservice.request.UploadRequest;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.imageup.CropImageActivity;
import com.selrevik.robot.imageup.ImageBucketActivity;
import com.selrevik.robot.imageup.ResultCodes;
import com.selrevik.robot.imageup.TakePhotoDialog;
import com.selrevik.robot.view.ClearEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AssistantInfoActivity extends BaseActivity{

	AsyncImageView iconView;
	private LinearLayout roleAnchor;
	private PopupWindow rolePopup;
	private TextView roleText;
	private List<Role> roleList = new ArrayList<Role>();
	String logoUrl;
	String clerkName;
	String loginPhone;
	String verifyCode;
	String password;
	String rePassword;
	private ClearEditText nameEdit;
	private Button sendVerifyButton;
	private Button commitButton;
	/**
	 * The first tick reads 60999 / 1000 = 60, so the button starts at "60S" and counts down in
	 * whole seconds.
	 */
	private static final int COUNTDOWN_TOTAL_MS = 60999;
	VerifyCodeTimer verifyTimer;
	private TakePhotoDialog photoDialog;
	private Uri cameraUri;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistantinfo);
		initViews();
		if (savedInstanceState != null) {
			// Restores the camera target so the request 101 reply can still locate the photo after
			// the activity was recreated.
			cameraUri = savedInstanceState.getParcelable("cameraUri");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("cameraUri", cameraUri);
	}

	private void initViews(){
		this.setTitle("店员信息");
		iconView = (AsyncImageView) findViewById(R.id.iv_icon);
		iconView.setPlaceholderMode(1);
		iconView.setOnClickListener(this);
		((TextView) findViewById(R.id.edt_vendorname)).setText(prefs.getString("prefs_str_shopname", ""));
		nameEdit = (ClearEditText) findViewById(R.id.edt_name);
		nameEdit.addTextChangedListener(new AssistantInfoNameTextWatcher(this));
		roleText = (TextView) findViewById(R.id.sel_role);
		roleText.setText("普通店员(负责手机收款)");
		((ClearEditText) findViewById(R.id.edt_phone)).addTextChangedListener(new AssistantInfoPhoneTextWatcher(this));
		((ClearEditText) findViewById(R.id.edt_phoneverify)).addTextChangedListener(new AssistantInfoVerifyCodeTextWatcher(this));
		sendVerifyButton = (Button) findViewById(R.id.bt_sendverify);
		// Ticks every 1000 ms over the total above.
		verifyTimer = new VerifyCodeTimer(COUNTDOWN_TOTAL_MS, 1000);
		sendVerifyButton.setOnClickListener(this);
		((ClearEditText) findViewById(R.id.edt_pwd)).addTextChangedListener(new AssistantInfoPasswordTextWatcher(this));
		((ClearEditText) findViewById(R.id.edt_repwd)).addTextChangedListener(new AssistantInfoRePasswordTextWatcher(this));
		commitButton = (Button) findViewById(R.id.bt_commit);
		// Starts disabled; in this class only updateCommitEnabled turns it on.
		commitButton.setEnabled(false);
		commitButton.setOnClickListener(this);
	}
	
	/**
	 * Reads clerkName, loginPhone, verifyCode, password and rePassword, none of which this class
	 * assigns; a single null or empty value keeps the button disabled.
	 */
	final void updateCommitEnabled(){
		if (!TextUtils.isEmpty(clerkName) && !TextUtils.isEmpty(loginPhone) && !TextUtils.isEmpty(verifyCode) &&
				!TextUtils.isEmpty(password) && !TextUtils.isEmpty(rePassword)) {
			commitButton.setEnabled(true);
		} else {
			commitButton.setEnabled(false);
		}
	}
	
    @Override
	public void onClick(View v) {
		// The base class sees every click before the branches below, including clicks it does not
		// match.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_icon:
			photoDialog = new TakePhotoDialog(context);
			((Button) photoDialog.findViewById(R.id.open_camera)).setOnClickListener(this);
			((Button) photoDialog.findViewById(R.id.select_photo)).setOnClickListener(this);
			((Button) photoDialog.findViewById(R.id.cancel)).setOnClickListener(this);
			photoDialog.show();
			break;
		case R.id.open_camera:
			openCamera();
			photoDialog.dismiss();
			break;
		case R.id.select_photo:
			Intent selectPhotoIntent = new Intent(context, ImageBucketActivity.class);
			// Asks the picker for 240x240, the same size given to the cropper for camera shots.
			selectPhotoIntent.putExtra("width", 240);
			selectPhotoIntent.putExtra("height", 240);
			startActivityForResult(selectPhotoIntent, 1);
			photoDialog.dismiss();
			break;
		case R.id.cancel:
			photoDialog.dismiss();
			break;
		case R.id.bt_sendverify:
			// Accepts only 11 characters beginning with "1"; it checks length and prefix, not
			// whether every character is a digit.
			if(!TextUtils.isEmpty(loginPhone) && loginPhone.length() == 11 && loginPhone.startsWith("1")){
				showDialog("发送中...");
				AddShopClerkSmsRequest smsRequest = new AddShopClerkSmsRequest(context);
				smsRequest.setPhone(loginPhone);
				smsRequest.doRequest(new AssistantInfoSmsCallback(this));
			}else{
				showToast("请输入正确手机号");
			}
			break;
		case R.id.bt_commit:
			// Both values are non-empty here because the button is enabled only then; length is
			// checked before equality, so a short matching pair still gets the length message.
			if (password.length() >= 8 && rePassword.length() >= 8){
				if(password.equals(rePassword)){
					showDialog("正在载入...");
					CreateShopClerkRequest request = new CreateShopClerkRequest(context);
					request.setLogo_url(logoUrl);
					request.setClerk_name(clerkName);
					request.setLogin_mobile(loginPhone);
					request.setMobileverifycode(verifyCode);
					request.setLogin_password(password);
					request.doRequest(new AssistantInfoCreateCallback(this));
				}else{
					showToast("密码两次输入不一致,请重新输入");
				}
			}else{
				showToast("请输入8-12位密码");
			}
			break;
		case R.id.layout_role:
			toggleRolePopup();
			break;
		}
	}
	
	private void toggleRolePopup(){
		if(rolePopup.isShowing()){
			rolePopup.dismiss();
		}else{
			rolePopup.showAsDropDown(roleAnchor);
			this.hideKeyboard(nameEdit);
			// The selected state flips on each opening, so the label's look alternates as the
			// popup opens.
			roleText.setSelected(!roleText.isSelected());
		}
	}
	
	private void openCamera(){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// A millisecond timestamp as the name gives each shot its own file under /robot/.
		String fileName = System.currentTimeMillis() +"";
		File file  = new File(Environment.getExternalStorageDirectory(), "/robot/" + fileName + ".JPEG");
		if (!file.exists()) {
			// mkdir creates only the last missing level, the robot folder, and its boolean result
			// is not checked.
			file.getParentFile().mkdir();
		}
		cameraUri = Uri.fromFile(file);
		// EXTRA_OUTPUT makes the camera write the full-size image to this file instead of
		// returning a thumbnail in the reply.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,cameraUri);
		startActivityForResult(intent,101);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 101 && resultCode == RESULT_OK) {
			// Cropping goes ahead only with external storage mounted, since the photo file lives
			// there.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				String path = cameraUri.getPath();
				Intent openCameraIntent = new Intent(context, CropImageActivity.class);
				openCameraIntent.putExtra("path", path);
				openCameraIntent.putExtra("width", 240);
				openCameraIntent.putExtra("height", 240);
				openCameraIntent.putExtra("isFromCamera", "isFromCamera");
				startActivityForResult(openCameraIntent, 102);
			}else{
				Toast.makeText(context, "sd卡不可用", Toast.LENGTH_SHORT).show();
			}
		}else if(resultCode == ResultCodes.RESULT_CROPPED){
			String path = data.getStringExtra("imgurl");
			uploadImage(path);
		}
	}
    
    private void uploadImage(String path){
    	UploadRequest uploadRequest = new UploadRequest(this);
		uploadRequest.setType("merchant_photo");
		uploadRequest.setImg(encodeImageToBase64(path));
		uploadRequest.doRequest(new AssistantInfoUploadCallback(this));
    }

	private String encodeImageToBase64(String path){
		BitmapFactory.Options options= new BitmapFactory.Options();
		// inScaled false keeps the file's own pixel size, and RGB_565 stores 2 bytes per pixel
		// instead of 4, halving the decoded bitmap's memory.
		options.inScaled = false;
		options.inPurgeable = true;
		options.inPreferredConfig= Bitmap.Config.RGB_565;
		options.inJustDecodeBounds= false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Re-encodes at JPEG quality 100; Base64.DEFAULT then inserts line breaks every 76
		// characters in the text.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        String result =  Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        // Frees the pixel memory right after encoding, since the bitmap is not used again.
        bitmap.recycle();
        return result;
	}

	/**
	 * Runs the SMS button countdown: each tick disables the button and shows the seconds left, and
	 * the finish restores the label and enables it.
	 */
	class VerifyCodeTimer extends CountDownTimer{
        
		public VerifyCodeTimer(long millisInFuture, long countDownInterval){
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onFinish() {
			sendVerifyButton.setText("获取短信验证码");
			sendVerifyButton.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			sendVerifyButton.setEnabled(false);
			// Integer division truncates, e.g. 45200 ms left shows "45S".
			sendVerifyButton.setText(millisUntilFinished / 1000 + "S");
		}
        
	}
}
