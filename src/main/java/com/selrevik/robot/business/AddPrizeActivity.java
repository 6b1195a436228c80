/*
 * Form for adding or editing one prize of a lottery activity. The intent supplies the activity id,
 * an operation type and, optionally, an Award; a passed Award switches to edit mode, prefills the
 * fields and fetches the stored record. Tapping the image opens a dialog to take a photo or pick
 * one; camera shots go through CropImageActivity, and a cropped result is shown as a thumbnail and
 * uploaded as Base64 with an AddPrizeUploadCallback. Submitting validates the image and all three
 * inputs, including the odds range, then sends an add or edit request; files in the robot folder
 * on external storage are deleted in onDestroy.
 */
package com.selrevik.robot.business;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Award;
import com.selrevik.robot.dataservice.request.AddActivityAwardInfoRequest;
import com.selrevik.robot.dataservice.request.EditActivityAwardInfoRequest;
import com.selrevik.robot.dataservice.request.GetActivityAwardInfoByIdRequest;
import com.selrevik.robot.dataservice.request.UploadRequest;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.imageup.CropImageActivity;
import com.selrevik.robot.imageup.ImageBucketActivity;
import com.selrevik.robot.imageup.ResultCodes;
import com.selrevik.robot.imageup.TakePhotoDialog;
import com.selrevik.robot.utils.AppConstants;

import java.io.File;

/**
 * 添加奖品
 */
public class AddPrizeActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Result code that CreatLotteryActivity checks in onActivityResult; when it arrives there,
     * that screen passes it on to its own caller and finishes.
     */
    public static final int RESULT_SAVE = 330;

    AsyncImageView prizeImage;
    
    ProgressBar loadingBar;

    EditText nameEdit;
    
    EditText numEdit;
    
    EditText oddsEdit;

    private TextView commitButton;
    
    private TakePhotoDialog photoDialog;

    private Uri imageUri;
    
    /**
     * Image path sent with add and edit requests; commit is refused while it is empty. In edit
     * mode it starts as the award's image path.
     */
    String imgPath;
    
    /**
     * True when the "isedit" extra is set or an Award is passed; on commit it chooses editAward
     * over addAward.
     */
    private boolean isEdit = false;
    
    private String activityId;
    
    /**
     * Sent only with add requests; onCreate overwrites this default with the intent's "type"
     * extra.
     */
    private String operationType = "1";
    
    /**
     * Award passed by the caller. When it is non-null the screen is in edit mode, and its award id
     * keys both the details fetch and the edit request.
     */
    Award award;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addprize);
        isEdit = getIntent().getBooleanExtra("isedit", false);
        activityId = getIntent().getStringExtra("id");
        operationType = getIntent().getStringExtra("type");
        award = getIntent().getParcelableExtra("award");
        if (award != null) {
            isEdit = true;
        }
        setTitle(isEdit ? "修改奖品" : "添加奖品");
        
        prizeImage = (AsyncImageView) findViewById(R.id.img_prize);
        prizeImage.setPlaceholderMode(1);
        prizeImage.setOnClickListener(this);
        
        loadingBar = (ProgressBar) findViewById(R.id.img_loading);
        
        nameEdit = (EditText) findViewById(R.id.edt_prizename);
        
        numEdit = (EditText) findViewById(R.id.edt_prizenums);
        oddsEdit = (EditText) findViewById(R.id.edt_odds);
        oddsEdit.addTextChangedListener(new PrizeHintWatcher(this));
        
        commitButton = (TextView) findViewById(R.id.commit);
        commitButton.setOnClickListener(this);
        
        if (award != null) {
            prizeImage.loadUrl(award.getImg_path());
            nameEdit.setText(award.getAward_name());
            numEdit.setText(award.getNum());
            oddsEdit.setText(award.getRate());
            prizeImage.loadUrl(award.getImg_path());
            imgPath = award.getImg_path();
            // The fields are prefilled from the passed Award first; loadAward then fetches the
            // stored record by activity id and award id while a progress dialog is shown.
            showDialog("");
            loadAward();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The three dialog buttons exist only after the image has been tapped, because
            // photoDialog is created in the img_prize case.
            case R.id.cancel:
                photoDialog.dismiss();
                break;
            case R.id.open_camera:
                openCamera();
                photoDialog.dismiss();
                break;
            case R.id.select_photo:
                // Gallery picks go through ImageBucketActivity with a 320 by 240 target size under
                // request code 1. The result is handled by the RESULT_CROPPED branch of
                // onActivityResult, which does not check the request code.
                Intent photoIntent = new Intent(this , ImageBucketActivity.class);
                photoIntent.putExtra("width", 320);
                photoIntent.putExtra("height", 240);
                startActivityForResult(photoIntent, 1);
                photoDialog.dismiss();
                break;
            case R.id.commit:
                // Checks run in screen order and stop at the first failure, so only one toast
                // shows per tap.
                if (TextUtils.isEmpty(imgPath)) {
                    showToast("请选择奖品图片");
                    return;
                }
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    showToast("请输入奖品名称");
                    return;
                }
                if (TextUtils.isEmpty(numEdit.getText().toString())) {
                    showToast("请输入奖品数量");
                    return;
                }
                if (TextUtils.isEmpty(oddsEdit.getText().toString())) {
                    showToast("请输入中奖概率");
                    return;
                }
                // Unparseable text becomes -1 so that it fails the range check. Accepted odds run
                // from 0.01 to 100 inclusive: "0.5" passes, while "0.001" or "150" clears the
                // field and shows an error.
                float odds;
                try {
                    odds = Float.parseFloat(oddsEdit.getText().toString());
                } catch (NumberFormatException e) {
                    odds = -1;
                }
                if (odds < 0.01f || odds > 100) {
                    showToast("中奖概率输入错误，请重新输入");
                    oddsEdit.setText("");
                    return;
                }
                showDialog("");
                if (isEdit) {
                    editAward();
                } else {
                    addAward();
                }
                break;
            case R.id.img_prize:
                photoDialog = new TakePhotoDialog(this);
                Button camera = (Button) photoDialog.findViewById(R.id.open_camera);
                camera.setOnClickListener(this);
                Button select = (Button) photoDialog.findViewById(R.id.select_photo);
                select.setOnClickListener(this);
                Button cancel = (Button) photoDialog.findViewById(R.id.cancel);
                cancel.setOnClickListener(this);
                photoDialog.show();
                break;
        }
    }

    private void openCamera() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds, so each shot gets a new file. mkdir
        // creates only the robot folder itself, which sits directly under the external storage
        // root.
        String filename = System.currentTimeMillis() + "";
        File imgfile = new File(Environment.getExternalStorageDirectory(),
                "/robot/" + filename + ".JPEG");
        if (!imgfile.exists()) {
            imgfile.getParentFile().mkdir();
        }
        imageUri = Uri.fromFile(imgfile);
        // With EXTRA_OUTPUT the camera writes the full image to imageUri, which onActivityResult
        // reads back under request code 101.
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(imageCaptureIntent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result (101) is sent on to CropImageActivity under request code 102, with the
        // same 320 by 240 size and an isFromCamera flag. The cropped image then comes back through
        // the RESULT_CROPPED branch.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            String status = Environment.getExternalStorageState();
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                String photo = imageUri.getPath();
                Intent cropIntent = new Intent(this, CropImageActivity.class);
                cropIntent.putExtra("width", 320);
                cropIntent.putExtra("height", 240);
                cropIntent.putExtra("path", photo);
                cropIntent.putExtra("isFromCamera", "isFromCamera");
                startActivityForResult(cropIntent, 102);
            } else {
                Toast.makeText(this, "sd卡不可用", Toast.LENGTH_SHORT).show();
            }
    
        } else if (resultCode == ResultCodes.RESULT_CROPPED) {
            // The cropped file is shown at once as a 70 dp square thumbnail, and the loading bar
            // is made visible as the upload starts.
            String path = data.getStringExtra("imgurl");
            int size = AppConstants.dpToPx(this, 70);
            prizeImage.loadThumbnail(path, size, size);
            loadingBar.setVisibility(View.VISIBLE);
            uploadImage(path);
        }
    }

    private void uploadImage(String path) {
        UploadRequest request = new UploadRequest(this);
        request.setType("lottery");
        request.setImg(encodeImageToBase64(path));
        request.doRequest(new AddPrizeUploadCallback(this));
    }

    /**
     * Decodes the file at full size as RGB_565, re-encodes it as JPEG at quality 100, and returns
     * the bytes as Base64 with DEFAULT flags, which insert line breaks; the bitmap is recycled
     * after encoding.
     */
    private String encodeImageToBase64(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPurgeable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        String encodedBase64 = Base64.encodeToString(out.toByteArray(),
                Base64.DEFAULT);
        bitmap.recycle();
        return encodedBase64;
    }

    /**
     * Deletes each file directly inside the robot folder, including the camera shots made by
     * openCamera. Subfolders are not searched, and a missing folder gives a null list, which is
     * skipped.
     */
    private void clearCache() {
        File tmp = new File(Environment.getExternalStorageDirectory()
                + "/robot/");
        File[] fList = tmp.listFiles();
        if (fList != null) {
            for (int i = 0; i < fList.length; i++) {
                fList[i].delete();
            }
        }
    }

    @Override
    protected void onDestroy() {
        clearCache();
        super.onDestroy();
    }
    
    private void addAward() {
        AddActivityAwardInfoRequest request = new AddActivityAwardInfoRequest(this);
        request.setActivity_id(activityId);
        request.setAward_name(nameEdit.getText().toString());
        request.setImg_path(imgPath);
        request.setNum(numEdit.getText().toString());
        request.setRate(oddsEdit.getText().toString());
        request.setOperation_type(operationType);
        request.doRequest(new AddPrizeAddCallback(this));
    }
    
    /**
     * Falls back to the award's relative image path when imgPath is empty. addAward has no such
     * fallback, because commit requires imgPath.
     */
    private void editAward() {
        EditActivityAwardInfoRequest request = new EditActivityAwardInfoRequest(this);
        request.setActivity_id(activityId);
        request.setAward_id(award.getAward_id());
        request.setAward_name(nameEdit.getText().toString());
        if (TextUtils.isEmpty(imgPath)) {
            request.setImg_path(award.getImg_relative_path());
        } else {
            request.setImg_path(imgPath);
        }
        request.setNum(numEdit.getText().toString());
        request.setRate(oddsEdit.getText().toString());
        request.doRequest(new AddPrizeEditCallback(this));
    }
    
    /**
     * Called only when an Award was passed, so award is non-null here.
     */
    private void loadAward() {
        GetActivityAwardInfoByIdRequest request = new GetActivityAwardInfoByIdRequest(this);
        request.setActivity_id(activityId);
        request.setAward_id(award.getAward_id());
        request.doRequest(new AddPrizeInfoCallback(this));
    }

}
