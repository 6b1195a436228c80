/*
 * Composes and sends a WeChat mass message. onCreate shows a progress dialog and requests the
 * sending statistics; the right button opens the history screen and commit sends the typed text
 * through SendAllMessageRequest.
 */
package com.selrevik.robot.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.request.MessageStatisticsRequest;
import com.selrevik.robot.dataservice.request.SendAllMessageRequest;

/**
 * 微信群发消息
 * 
 */
public class WXSendsActivity extends BaseActivity implements OnClickListener {

	TextView infoView;
	private EditText contentEdit;
	private TextView commitButton;

	/**
	 * Starts at 0, so commit is refused with the daily-limit toast until this package-visible
	 * field is raised above 0.
	 */
	int sendCountLeft = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wxsends);

		setTitle("微信群发");

		setRightButton("群发历史", 14, getResources().getColorStateList(
				R.drawable.select_txt_black_press), -1, this);

		infoView = (TextView) findViewById(R.id.info);
		contentEdit = (EditText) findViewById(R.id.edt_msg);
		commitButton = (TextView) findViewById(R.id.commit);
		commitButton.setOnClickListener(this);

		showDialog("");
		loadStatistics();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.commit:
			// The remaining-count check runs before the empty-text check, so with no sends left
			// the limit message shows even for an empty box.
			if (sendCountLeft <= 0) {
				showToast("您今天群发消息次数已用完");
				break;
			}
			if (TextUtils.isEmpty(contentEdit.getText().toString())) {
				showToast("请输入群发消息");
				break;
			}
			sendMessage();
			break;
		case R.id.btn_right:
			startActivity(new Intent(this, WXHismsgActivity.class));
			break;
		}
	}

	/** 自动加载群发消息统计*/
	private void loadStatistics() {
		MessageStatisticsRequest request = new MessageStatisticsRequest(this);
		request.doRequest(new SendsStatisticsCallback(this));
	}

	/**发微信群发消息*/
	private void sendMessage() {
		SendAllMessageRequest request = new SendAllMessageRequest(this);
		request.setContent(contentEdit.getText().toString());
		request.doRequest(new SendAllCallback(this));
	}
}
