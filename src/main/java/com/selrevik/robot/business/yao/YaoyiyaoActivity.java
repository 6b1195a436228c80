/*
 * Sets up the shake-around configuration home screen: an info panel and four tag rows. Rows two to
 * four each have oval, number and info text views, and the activity listens for clicks on all four
 * rows.
 */
package com.selrevik.robot.business.yao;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;

public class YaoyiyaoActivity extends BaseActivity implements View.OnClickListener {
	
	private LinearLayout kaitongInfoLayout;
	private LinearLayout tag1Layout;
	private LinearLayout tag2Layout;
	private TextView tag2Oval;
	private TextView tag2Num;
	private TextView tag2Info;
	private LinearLayout tag3Layout;
	private TextView tag3Oval;
	private TextView tag3Num;
	private TextView tag3Info;
	private LinearLayout tag4Layout;
	private TextView tag4Oval;
	private TextView tag4Num;
	private TextView tag4Info;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaomain);
		setTitle("摇一摇配置");
		
		kaitongInfoLayout = (LinearLayout) findViewById(R.id.kaitonginfo);
		tag1Layout = (LinearLayout) findViewById(R.id.tag1);
		// All four rows send their clicks to onClick below.
		tag1Layout.setOnClickListener(this);
		tag2Layout = (LinearLayout) findViewById(R.id.tag2);
		tag2Oval = (TextView) findViewById(R.id.tag2_oval);
		tag2Num = (TextView) findViewById(R.id.tag2_num);
		tag2Info = (TextView) findViewById(R.id.tag2_info);
		tag2Layout.setOnClickListener(this);
		tag3Layout = (LinearLayout) findViewById(R.id.tag3);
		tag3Oval = (TextView) findViewById(R.id.tag3_oval);
		tag3Num = (TextView) findViewById(R.id.tag3_num);
		tag3Info = (TextView) findViewById(R.id.tag3_info);
		tag3Layout.setOnClickListener(this);
		tag4Layout = (LinearLayout) findViewById(R.id.tag4);
		tag4Oval = (TextView) findViewById(R.id.tag4_oval);
		tag4Num = (TextView) findViewById(R.id.tag4_num);
		tag4Info = (TextView) findViewById(R.id.tag4_info);
		tag4Layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// No view id has its own case, so every click is left to the base-class handling called
		// just above.
		switch (v.getId()) {
		default:
			return;
		}
	}
	
	private void showLoading(){
		// Each call starts a new background thread that runs the task with this activity, which
		// keeps that work off the UI thread.
		new Thread(new YaoyiyaoActivityTask(YaoyiyaoActivity.this)).start();
	}
	
}
