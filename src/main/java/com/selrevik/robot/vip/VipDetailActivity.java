/*
 * Shows one member's profile, counts, remark and purchase records, fetched by the user id in the
 * intent's "vip_id" extra. loadData hides the content and sends the details request;
 * MemberDetailsCallback passes the reply to showDetails, which fills the views. Tapping the remark
 * area opens VipDescActivity for a result, and a return with result code 50001 shows a dialog and
 * repeats the same request to refresh.
 */
package com.selrevik.robot.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Order;
import com.selrevik.robot.dataservice.request.MemberDetailsRequest;
import com.selrevik.robot.dataservice.response.MemberDetailsResponse;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.view.FillScrollListView;

import java.util.List;

/**
 * 会员详情页面
 */
public class VipDetailActivity extends BaseActivity {
	AsyncImageView headImage; // 头像
	TextView nameView;
	TextView orderCountView;
	TextView consumeCountView;
	TextView shakeCountView;
	TextView buyLayout;
	LinearLayout descLayout;
	TextView descView;
	FillScrollListView buyListView;
	String supplierRemark;
	String vipId;
	OrderListAdapter buyAdapter; // 会员消费记录
	List<Order> orders;
	MemberDetailsRequest detailsRequest;
	/**
	 * Used both as the request code for the remark page and as the result code that page returns
	 * on success.
	 */
	private final int REQUEST_CODE = 50001;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		vipId = intent.getStringExtra("vip_id");
		setContentView(R.layout.activity_vipdetail);
		initView();
	}
	
	@Override
	public void loadData() {
		contentView.setVisibility(View.GONE);
		// The request object is kept so onActivityResult can resend it with the same user id.
		detailsRequest = new MemberDetailsRequest(context);
		super.loadData();
		detailsRequest.setUser_id(vipId);
		requestDetails();
	}
	
	private void requestDetails() {
		detailsRequest.doRequest(new MemberDetailsCallback(this));
	}

	void showDetails(MemberDetailsResponse response) {
		dismissDialog();
		// A null reply or any code other than "0" leaves the page as it is, after the dialog is
		// closed.
		if (response == null || !"0".equals(response.getCode())) return;
		if (response != null && "0".equals(response.getCode())) {
			headImage.loadMaskedUrl(response.getHead_img(), -1); // 加载图片
		}
		nameView.setText(response.getNick_name());
		String order = response.getOrders();
		// Empty counts keep whatever text the views already had instead of clearing it.
		if (!TextUtils.isEmpty(order)) {
			orderCountView.setText(order);
		}
		String consume = response.getConsume();
		if (!TextUtils.isEmpty(consume)) {
			consumeCountView.setText(consume);
		}
		shakeCountView.setText(response.getUse_actioncount());
		supplierRemark = response.getSupplier_remark();
		descView.setText(supplierRemark);
		orders = response.getConsumeInfos();
    	// The purchase header and list are hidden together when there are no records, whether the
    	// list is null or empty.
    	if (orders != null && orders.size() > 0) {
    		buyLayout.setVisibility(View.VISIBLE);
    		buyListView.setVisibility(View.VISIBLE);
    	} else {
    		buyLayout.setVisibility(View.GONE);
    		buyListView.setVisibility(View.GONE);
    	}
    	// A new adapter is set on each reply, so a refresh after editing the remark replaces the
    	// old records.
    	buyAdapter = new OrderListAdapter(context, orders);
		buyListView.setAdapter(buyAdapter);
	}

	private void initView() {
		//设置标题
		setTitle(getString(R.string.str_vip_detail));
		// 获得头像图片
		headImage = (AsyncImageView) findViewById(R.id.vip_pic);
		headImage.setBackgroundResource(R.drawable.dingdantouxiang);
		headImage.setPlaceholderMode(1);
		
		nameView = (TextView) findViewById(R.id.vip_name);
		orderCountView = (TextView) findViewById(R.id.vip_order_count);
		consumeCountView = (TextView) findViewById(R.id.vip_consume_count);
		
		//  没有数据时不显示
		buyLayout = (TextView) findViewById(R.id.vip_buy_lay);
		
		//用户的消费明细
		buyListView = (FillScrollListView) findViewById(R.id.vip_buy_list);
		//用户的摇一摇个数
		shakeCountView = (TextView) findViewById(R.id.vip_shake_count);
		
		//备注部分
		descLayout = (LinearLayout) findViewById(R.id.vip_dsec_layout);
		//备注内容
		descView = (TextView) findViewById(R.id.vip_dsec);
		//设置点击监听器
		descLayout.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		// Only a result code of 50001, set by EditRemarkCallback on success, triggers a reload.
		if (resCode == REQUEST_CODE) {
			showDialog("");
			requestDetails();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The current remark is passed along so the edit page opens prefilled.
		if (v.equals(descLayout)) {
			Intent intent = new Intent(this, VipDescActivity.class);
			intent.putExtra("vip_id", vipId);
			intent.putExtra("vip_desc", supplierRemark);
			startActivityForResult(intent, REQUEST_CODE);
		}
	}
}
