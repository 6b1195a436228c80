/*
 * Lists the merchant's WeChat scan payment discounts and lets the user add, edit or delete them.
 * loadDiscounts runs on creation and again whenever a child screen returns result code 220.
 * RebateAdapter renders each Discount's date range, its time range and a shortened discount
 * figure, and wires the row's delete and edit buttons to that item. deleteDiscount sends a delete
 * by discount id and gives the callback the Discount object.
 */
package com.selrevik.robot.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Discount;
import com.selrevik.robot.dataservice.request.MerchantDiscountInfoDeleteRequest;
import com.selrevik.robot.dataservice.request.MerchantDiscountInfoListRequest;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;

/**
 * 微信扫码支付折扣
 *
 */
public class WxpayRebateActivity extends BaseActivity implements View.OnClickListener {

	
	XListView rebateList;
	RebateAdapter rebateAdapter;
	private TextView addButton;
	
	/**
	 * Backing list shared with rebateAdapter; after changing it, notifyDataSetChanged is needed
	 * for the list to redraw.
	 */
	ArrayList<Discount> discounts = new  ArrayList<Discount>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_wxpayrebate);
		
		setTitle("微信扫码支付折扣");
		
		addButton = (TextView) findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);
		rebateList = (XListView) findViewById(R.id.rebate_list);
		rebateAdapter = new RebateAdapter(this, discounts);
		rebateList.setAdapter(rebateAdapter);
		rebateList.setPullRefreshEnable(true);
		rebateList.setPullLoadEnable(false);
		// Load-more and auto-load are off; loadDiscounts sends no page index and fetches the list
		// in one request.
		rebateList.setAutoLoadEnable(false);
		rebateList.setXListViewListener(new WxpayRebateRefreshListener(this));
		
		
		loadDiscounts();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.btn_add) {
			Intent intent = new Intent(this, WXAddRebateActivity.class);
			// Request code 0; the add screen's result arrives in onActivityResult, which reloads
			// the list only for result code 220.
			startActivityForResult(intent, 0);
		}
	}

	
	/**
	 * 请求列表数据
	 */
	final void loadDiscounts() {
		MerchantDiscountInfoListRequest request = new MerchantDiscountInfoListRequest(this);
		request.doRequest(new RebateListCallback(this));
	}

	
	
	class RebateAdapter extends ArrayAdapter<Discount> {
		/**
		 * Points to the enclosing activity. It differs from the local variable of the same name in
		 * getView, which holds the adapter's context.
		 */
		final WxpayRebateActivity activity = WxpayRebateActivity.this;
		public RebateAdapter(Context context, ArrayList<Discount> discounts) {
			super(context, 0, discounts);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Activity activity = (Activity) getContext();
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.wxpayrebate_item, null);
			}  
			Discount item = getItem(position);
			
			TextView timeLimit = (TextView)convertView.findViewById(R.id.time_limit);
			
			// Joins the start and end dates with 至, and the times below with a hyphen.
			timeLimit.setText(item.getStart_date() + "至" + item.getEnd_date());
			
			ImageButton delButton = (ImageButton)convertView.findViewById(R.id.btn_del);
			// New listeners are made on every bind, so a recycled row always acts on the item it
			// currently shows.
			delButton.setOnClickListener(new RebateDeleteClickListener(this, item));
			ImageButton editButton = (ImageButton)convertView.findViewById(R.id.btn_edit);
			editButton.setOnClickListener(new RebateEditClickListener(this, item));
			
			
			TextView timeView = (TextView)convertView.findViewById(R.id.time);
			
			timeView.setText(item.getStart_time() + "-" + item.getEnd_time());
			
			
			TextView reView = (TextView)convertView.findViewById(R.id.rebate);
			
			String rb = item.getDiscount();
			
			// Keeps only the first two digits after the decimal point, with a dot between them.
			// For example, "0.85" becomes "8.5", "0.855" also becomes "8.5", "0.8" shows as "8",
			// and a value without a dot is shown unchanged.
			if(rb.indexOf(".") >= 0) {
				rb = rb.substring(rb.indexOf(".") + 1);
				if(rb.length() > 1) {
					char[] scs = rb.toCharArray();
					rb = scs[0] + "." + scs[1];
				}
			}
			reView.setText(rb);
			
			return convertView;
		}
	}

	/**
	 * 删除折扣
	 */
	void deleteDiscount(Discount discount) {
		// The Discount object is passed to RebateDeleteCallback together with the activity.
		MerchantDiscountInfoDeleteRequest request = new MerchantDiscountInfoDeleteRequest(this);
		request.setDiscount_id(discount.getDiscount_id());
		request.doRequest(new RebateDeleteCallback(this, discount));
	}
	
	
	
	/* 
	 * 结果码为220时刷新折扣列表
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 220 triggers a reload; any other result, including a cancel, leaves the
		// list as it is. The super call runs in both cases.
		if(resultCode == 220) {
			loadDiscounts();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
