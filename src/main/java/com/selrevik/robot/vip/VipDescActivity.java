/*
 * Edits the remark of one member: onCreate reads the member id and current remark from the intent
 * and fills the text box, and the title bar's 完成 button calls submit. submit sends the box text
 * with the member id and shows a progress dialog; EditRemarkCallback closes the dialog and
 * finishes the page on success.
 */
package com.selrevik.robot.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.request.EditsupplierremarkRequest;

/**
 * 编辑会员备注的页面
 * **/
public class VipDescActivity extends BaseActivity {
	private String vipDesc;
	private String vipId;
	EditText descEdit;
	TextView limitView;
	EditsupplierremarkRequest request;
	/**
	 * Returned as the result code on success; it must match the value VipDetailActivity checks
	 * before reloading.
	 */
	final int REQUEST_CODE = 50001;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		request = new EditsupplierremarkRequest(context);
		Intent intent = getIntent();
		vipId = intent.getStringExtra("vip_id");
		vipDesc = intent.getStringExtra("vip_desc");
		request.setOpen_id(vipId);
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.activity_vipdesc);
		setTitle("备注");
		setRightButton("完成", 14, getResources().getColorStateList(R.drawable.select_txt_black_press), -1, new SubmitClickListener(this));
		descEdit = (EditText) findViewById(R.id.vip_desc);
		// An empty or absent remark leaves the box empty.
		if (!TextUtils.isEmpty(vipDesc)) {
			descEdit.setText(vipDesc);
		}
		limitView = (TextView) findViewById(R.id.vip_desc_limit);
		limitView.setText(Html.fromHtml("不能超过<font color=\"#ff8208\">30</font>字"));
	}

	final void submit() {
		request.setSupplier_remark(descEdit.getText().toString());
		showDialog("");
		request.doRequest(new EditRemarkCallback(this));
	}
}
