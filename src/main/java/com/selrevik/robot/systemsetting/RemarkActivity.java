/*
 * Edits a remark of at most 100 characters, prefilled from the "remark" intent extra, with a live
 * length counter. Pressing the right button returns the remark field as the "remark" extra with
 * RESULT_OK and closes the screen.
 */
package com.selrevik.robot.systemsetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;

/**
 * 编辑备注，完成后把备注交回上一页
 */
public class RemarkActivity extends BaseActivity{

	private static final int MAX_LENGTH = 100;
	private EditText remarkEdit;
	private TextView countView;
	String remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remark);
		this.setTitle("备注");
		setRightButton("完成", 0, this);
		countView = (TextView) findViewById(R.id.tv_count);
		remarkEdit = (EditText) findViewById(R.id.edt_remark);
		// The length filter also trims a longer prefilled remark to 100 characters.
		remarkEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
		remarkEdit.addTextChangedListener(new RemarkTextWatcher(this));
		// The watcher is attached before prefilling, so the prefilled text goes through it as
		// well.
		remarkEdit.setText(getIntent().getStringExtra("remark"));
		// Puts the cursor at the end so typing continues the existing remark.
		remarkEdit.setSelection(remarkEdit.length());
		updateCount();
	}

	void updateCount(){
		// For example, 12 characters show as "12/100".
		countView.setText(remarkEdit.length() + "/" + MAX_LENGTH);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.btn_right){
			Intent intent = new Intent();
			intent.putExtra("remark", remark);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
