/*
 * Lets the user add a WeChat scan-to-pay discount or edit the one passed in the discount extra.
 * onCreate fills the four date and time fields and the discount box from that extra when present;
 * tapping a field opens a DatePickDialog in mode 1 for daily times or mode 2 for dates, and a text
 * watcher on the discount box is the path to formatRebateInput. On commit every field must be
 * non-empty, then a progress dialog is shown and either the edit request, carrying the existing
 * discount id, or the add request is sent with the same field values.
 */
package com.selrevik.robot.business;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Discount;
import com.selrevik.robot.dataservice.request.MerchantDiscountInfoAddRequest;
import com.selrevik.robot.dataservice.request.MerchantDiscountInfoEditRequest;
import com.selrevik.robot.view.datepick.DatePickDialog;

/**
 * 微信扫码支付折扣 添加或编辑
 * 
 */
public class WXAddRebateActivity extends BaseActivity implements OnClickListener {

	TextView startDateView;
	TextView endDateView;
	TextView startTimeView;
	TextView endTimeView;
	EditText rebateEdit;
	private TextView commitButton;

	/**
	 * Null means add mode; non-null means edit mode, and its id goes into the edit request.
	 */
	private Discount discount = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wxaddrebate);

		setTitle("微信扫码支付折扣");

		discount = getIntent().getParcelableExtra("discount");

		startDateView = (TextView) findViewById(R.id.startdate);
		startDateView.setOnClickListener(this);
		endDateView = (TextView) findViewById(R.id.enddate);
		endDateView.setOnClickListener(this);
		startTimeView = (TextView) findViewById(R.id.starttime);
		startTimeView.setOnClickListener(this);
		endTimeView = (TextView) findViewById(R.id.endtime);
		endTimeView.setOnClickListener(this);
		rebateEdit = (EditText) findViewById(R.id.rebate);
		rebateEdit.addTextChangedListener(new RebateAmountWatcher(this));
		commitButton = (TextView) findViewById(R.id.commit);
		commitButton.setOnClickListener(this);

		if (discount != null) {
			startDateView.setText(discount.getStart_date());
			endDateView.setText(discount.getEnd_date());
			startTimeView.setText(discount.getStart_time());
			endTimeView.setText(discount.getEnd_time());
			rebateEdit.setText(discount.getDiscount());
		}
	}

	/** 格式化 验证折扣输入 */
	void formatRebateInput(String input, int start, Editable edt) {
		// With two dots in the text, the character at start is removed; for example 0.5. with
		// start 3 becomes 0.5, the editable is replaced and the method returns.
		if (input.lastIndexOf(".") != input.indexOf(".")) { // 保留一个小数点
			StringBuffer buffer = new StringBuffer(input);
			buffer.deleteCharAt(start);

			input = buffer.toString();
			// When the editable is empty the replacement is skipped and the shortened input falls
			// through to the checks below.
			if (edt.toString().length() > 0) {
				edt.delete(0, edt.length());
				edt.append(input);
				return;
			}
		}

		// Text already of the form 0.x, and empty text, is left unchanged.
		if (input.startsWith("0.") || input.length() <= 0)
			return;
		// Otherwise the value is rewritten to begin with 0: .5 becomes 0.5, 0 becomes 0., and 8
		// becomes 0.8.
		if (input.startsWith(".")) { // .开头
			input = "0" + input;
		} else if (input.startsWith("0")) { // 0开头
			input = input + ".";
		} else {
			input = "0." + input;
		}
		// The editable is cleared and refilled with the rewritten text only when it holds
		// something.
		if (edt.toString().length() > 0) {
			edt.delete(0, edt.length());
			edt.append(input);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.commit:
			// 判断输入合法性
			if (TextUtils.isEmpty(startDateView.getText().toString())) {
				showToast("请选择开始日期");
				break;
			}
			if (TextUtils.isEmpty(endDateView.getText().toString())) {
				showToast("请选择结束日期");
				break;
			}
			if (TextUtils.isEmpty(startTimeView.getText().toString())) {
				showToast("请选择每日开始时间");
				break;
			}
			if (TextUtils.isEmpty(endTimeView.getText().toString())) {
				showToast("请选择每日结束");
				break;
			}
			if (TextUtils.isEmpty(rebateEdit.getText().toString())) {
				showToast("请输入折扣");
				break;
			}

			// The dialog appears only after every check has passed.
			showDialog("");

			if (discount != null) { // 编辑折扣信息
				editDiscount();
			} else { // 添加折扣
				addDiscount();
			}
			break;
		case R.id.starttime:
			// Mode 1 picks a time of day; the field's current text is passed as the starting
			// value.
			DatePickDialog startTimeDialog = new DatePickDialog(
					WXAddRebateActivity.this, startTimeView.getText(),
					new RebateStartTimePickListener(this), 1);
			startTimeDialog.show();
			break;
		case R.id.endtime:
			DatePickDialog endTimeDialog = new DatePickDialog(
					WXAddRebateActivity.this, endTimeView.getText(),
					new RebateEndTimePickListener(this), 1);
			endTimeDialog.show();
			break;
		case R.id.startdate:
			// Mode 2 picks a calendar date, again starting from the field's current text.
			DatePickDialog startDialog = new DatePickDialog(
					WXAddRebateActivity.this, startDateView.getText(),
					new RebateStartDatePickListener(this), 2);
			startDialog.show();
			break;
		case R.id.enddate:
			DatePickDialog endDialog = new DatePickDialog(
					WXAddRebateActivity.this, endDateView.getText(),
					new RebateEndDatePickListener(this), 2);
			endDialog.show();
			break;
		default:
			break;
		}
	}

	/** 添加折扣信息 */
	private void addDiscount() {
		MerchantDiscountInfoAddRequest request = new MerchantDiscountInfoAddRequest(
				this);
		request.setDiscount(rebateEdit.getText().toString());
		request.setStart_date(startDateView.getText().toString());
		request.setEnd_date(endDateView.getText().toString());
		request.setStart_time(startTimeView.getText().toString());
		request.setEnd_time(endTimeView.getText().toString());

		request.doRequest(new RebateAddCallback(this));
	}

	/** 编辑折扣信息 */
	private void editDiscount() {
		// Same fields as the add request plus the id of the discount being edited.
		MerchantDiscountInfoEditRequest request = new MerchantDiscountInfoEditRequest(
				this);
		request.setDiscount_id(discount.getDiscount_id());
		request.setDiscount(rebateEdit.getText().toString());
		request.setStart_date(startDateView.getText().toString());
		request.setEnd_date(endDateView.getText().toString());
		request.setStart_time(startTimeView.getText().toString());
		request.setEnd_time(endTimeView.getText().toString());

		request.doRequest(new RebateEditCallback(this));
	}
}
