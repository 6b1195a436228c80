/*
 * Form for creating or editing a lottery activity. The "isnew" extra sets the title and the button
 * text, while the presence of an ActivityDetail decides on submit whether an add or an edit
 * request is sent; the detail also prefills the name, description and start and end times. Times
 * are picked in DatePickDialog instances, and supported vendors are chosen in VenderListActivity;
 * a RESULT_VENDOR reply stores the selected ids and names. Submitting checks all six inputs and
 * uses the submitting flag to block repeat sends. A RESULT_SAVE returned by a child screen is
 * passed on to this screen's caller before it finishes.
 */
package com.selrevik.robot.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.ActivityDetail;
import com.selrevik.robot.dataservice.request.AddActivityInfoRequest;
import com.selrevik.robot.dataservice.request.EditActivityInfoRequest;
import com.selrevik.robot.view.datepick.DatePickDialog;

/**
 * 新建活动
 */
public class CreatLotteryActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Result code that onActivityResult treats as a vendor selection carrying "ids" and "names"
     * extras.
     */
    public static final int RESULT_VENDOR = 298;

    private LinearLayout vendorButton;

    private LinearLayout allVendorButton;

    private TextView vendorName;

    private EditText countEdit;

    private EditText nameEdit;

    private EditText remarkEdit;

    private TextView commitButton;

    private LinearLayout startTimeView;

    /**
     * Package-visible. Its text is the start picker's initial value and the start time that is
     * submitted; endTime plays the same role for the end time.
     */
    TextView startTime;

    private LinearLayout endTimeView;

    TextView endTime;

    /**
     * Sets only the title and the commit button text; whether an add or an edit request is sent
     * depends on detail, not on this flag.
     */
    private boolean isNew = true;

    private ActivityDetail detail;

    /**
     * Set when an add or edit request is sent and checked first, so repeat taps send nothing while
     * it stays true. It is package-visible and is never cleared in this class.
     */
    boolean submitting = false;

    /**
     * Supplier ids from the last vendor selection. They are sent with add and edit requests and
     * passed back to the vendor list as the "selected" extra; the value is empty until a vendor is
     * picked.
     */
    private String supplierIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creatlottery);
        isNew = getIntent().getBooleanExtra("isnew", false);
        detail = getIntent().getParcelableExtra("detail");
        setTitle(isNew ? "新建活动" : "修改活动");

        vendorName = (TextView) findViewById(R.id.vender_name);

        vendorButton = (LinearLayout) findViewById(R.id.btn_selectvender);
        vendorButton.setOnClickListener(this);

        allVendorButton = (LinearLayout) findViewById(R.id.btn_allvender);
        allVendorButton.setOnClickListener(this);
        // The all-vendors entry stays hidden until a vendor selection comes back.
        allVendorButton.setVisibility(View.GONE);

        countEdit = (EditText) findViewById(R.id.edt_particcount);

        nameEdit = (EditText) findViewById(R.id.edt_lotteryname);

        remarkEdit = (EditText) findViewById(R.id.edt_activeinfo);

        startTimeView = (LinearLayout) findViewById(R.id.starttime_view);
        startTimeView.setOnClickListener(this);
        startTime = (TextView) findViewById(R.id.starttime);

        endTimeView = (LinearLayout) findViewById(R.id.endtime_view);
        endTimeView.setOnClickListener(this);
        endTime = (TextView) findViewById(R.id.endtime);

        commitButton = (TextView) findViewById(R.id.commit);
        commitButton.setText(isNew ? "下一步" : "保存");
        commitButton.setOnClickListener(this);

        // The vendor names and the participation count are not prefilled from detail, so in edit
        // mode both must be entered again before commit passes.
        if (detail != null) {
            nameEdit.setText(detail.getActivity_name());
            remarkEdit.setText(detail.getActivity_remark());
            startTime.setText(detail.getStart_time());
            endTime.setText(detail.getEnd_time());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.starttime_view:
                // Each picker opens at the text currently shown, and its listener is given this
                // activity.
                DatePickDialog startTimePicker = new DatePickDialog(this,
                        startTime.getText(),
                        new StartTimePickListener(this));
                startTimePicker.show();
                break;
            case R.id.endtime_view:
                DatePickDialog endTimePicker = new DatePickDialog(this,
                        endTime.getText(), new EndTimePickListener(this));
                endTimePicker.show();
                break;
            case R.id.btn_selectvender:
                Intent intent = new Intent(this, VenderListActivity.class);
                intent.putExtra("isselect", true);
                intent.putExtra("selected", supplierIds);
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_allvender:
                Intent intentall = new Intent(this, VenderListActivity.class);
                startActivity(intentall);
                break;
            case R.id.commit:
                // Checks stop at the first empty input. The vendor check reads the displayed
                // names, which are set only by a RESULT_VENDOR reply with non-null names.
                if (TextUtils.isEmpty(vendorName.getText().toString())) {
                    showToast("请选择支持门店");
                    return;
                }
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    showToast("请输入活动名称");
                    return;
                }
                if (TextUtils.isEmpty(countEdit.getText().toString())) {
                    showToast("请输入参与次数");
                    return;
                }
                if (TextUtils.isEmpty(remarkEdit.getText().toString())) {
                    showToast("请输入活动描述");
                    return;
                }
                if (TextUtils.isEmpty(startTime.getText().toString())) {
                    showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime.getText().toString())) {
                    showToast("请选择结束时间");
                    return;
                }
                showDialog("");
                if (detail == null) {
                    addActivity();
                } else {
                    editActivity();
                }

                break;
        }

    }

    private void addActivity() {
        if (!submitting) {
            submitting = true;
            AddActivityInfoRequest request = new AddActivityInfoRequest(this);
            request.setSupplierids(supplierIds);
            request.setCount(countEdit.getText().toString());
            request.setActivity_name(nameEdit.getText().toString());
            request.setActivity_remark(remarkEdit.getText().toString());
            request.setStart_time(startTime.getText().toString());
            request.setEnd_time(endTime.getText().toString());
            request.doRequest(new AddActivityCallback(this));
        }
    }

    private void editActivity() {
        if (!submitting) {
            submitting = true;
            EditActivityInfoRequest request = new EditActivityInfoRequest(this);
            request.setSupplierids(supplierIds);
            request.setCount(countEdit.getText().toString());
            // The edit keeps the detail's activity id and its deleted and open flags; only the
            // fields on the form come from user input.
            request.setActivity_id(detail.getActivity_id());
            request.setIs_deleted(detail.getIs_deleted());
            request.setIs_open(detail.getIs_open());
            request.setActivity_name(nameEdit.getText().toString());
            request.setActivity_remark(remarkEdit.getText().toString());
            request.setStart_time(startTime.getText().toString());
            request.setEnd_time(endTime.getText().toString());
            request.doRequest(new EditActivityCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is checked without looking at the request code. A RESULT_SAVE from any
        // child screen ends this screen and reports RESULT_SAVE to its own caller.
        if (resultCode == AddPrizeActivity.RESULT_SAVE) {
            setResult(AddPrizeActivity.RESULT_SAVE);
            finish();
        } else if (resultCode == RESULT_VENDOR) {
            // The ids always replace the previous selection, even when null, while the label
            // changes only when names are present.
            supplierIds = data.getStringExtra("ids");
            String names = data.getStringExtra("names");
            if (names != null) {
                vendorName.setText(names);
            }
            allVendorButton.setVisibility(View.VISIBLE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
