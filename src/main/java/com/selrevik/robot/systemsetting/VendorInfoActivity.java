/*
 * Shows merchant details passed in the launching intent and lets the user edit the phone and
 * remark. The right button first switches to edit mode, then on a second press saves. The remark
 * is edited in RemarkActivity and kept in editedRemark until saved, while phone and remark hold
 * the last accepted values that showReadMode restores. VendorInfoSaveCallback receives the new
 * phone for use after the save.
 */
package com.selrevik.robot.systemsetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.view.ClearEditText;

/**
 * 商户信息：查看商户名称和地址，编辑联系电话和备注
 */
public class VendorInfoActivity extends BaseActivity{

	private static final int REQUEST_REMARK = 1;
	private ClearEditText phoneEdit;
	private TextView remarkView;
	/**
	 * False in read mode; the right button and the remark row both check it.
	 */
	private boolean editing;
	String phone;
	String remark;
	/**
	 * Working copy of the remark; showReadMode resets it to remark, discarding unsaved changes.
	 */
	String editedRemark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vendorinfo);
		phone = getIntent().getStringExtra("phone");
		remark = getIntent().getStringExtra("remark");
		initViews();
	}

	private void initViews(){
		this.setTitle("商户信息");
		((TextView) findViewById(R.id.tv_vendorname)).setText(getIntent().getStringExtra("vendorname"));
		((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra("address"));
		((TextView) findViewById(R.id.tv_accounttype)).setText("1".equals(getIntent().getStringExtra("accounttype")) ? "商户" : "门店");
		phoneEdit = (ClearEditText) findViewById(R.id.edt_phone);
		remarkView = (TextView) findViewById(R.id.tv_remark);
		((LinearLayout) findViewById(R.id.layout_remark)).setOnClickListener(this);
		showReadMode();
	}

	void showReadMode(){
		editing = false;
		// Resetting here means re-entering read mode throws away a remark edited but not saved.
		editedRemark = remark;
		phoneEdit.setText(phone);
		phoneEdit.setEnabled(false);
		remarkView.setText(remark);
		setRightButton("编辑", 0, this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_right:
			if(!editing){
				editing = true;
				phoneEdit.setEnabled(true);
				setRightButton("保存", 0, this);
			}else{
				// The trimmed phone goes to the callback as well, because phone itself is not
				// changed here.
				String pendingPhone = phoneEdit.getText().toString().trim();
				showDialog("");
				UpdateShopInfoRequest request = new UpdateShopInfoRequest(context);
				request.setTel(pendingPhone);
				request.setRemark(editedRemark);
				// The request sends editedRemark, so a remark changed in RemarkActivity is saved
				// together with the phone.
				request.doRequest(new VendorInfoSaveCallback(this, pendingPhone));
			}
			break;
		case R.id.layout_remark:
			// In read mode tapping the remark row does nothing.
			if(editing){
				Intent intent = new Intent(context, RemarkActivity.class);
				intent.putExtra("remark", editedRemark);
				startActivityForResult(intent, REQUEST_REMARK);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_REMARK && resultCode == RESULT_OK){
			// Only a RESULT_OK return replaces the working remark; backing out of RemarkActivity
			// keeps the previous one.
			editedRemark = data.getStringExtra("remark");
			remarkView.setText(editedRemark);
		}
	}
}
