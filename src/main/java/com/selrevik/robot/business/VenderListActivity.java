/*
 * Shows the stores that support an activity and, when started with the isselect extra, lets the
 * user tick stores and save them. onCreate reads the intent extras, registers a refresh broadcast
 * receiver and binds the list to a ShopAdapter that shares the shops list, so any change to a
 * Shop's selection appears after notifyDataSetChanged. loadData resets paging and sends a state
 * request in select mode or a list request otherwise. Saving either hands comma-joined ids and
 * names back to the caller, when no activity id was given, or sends a bind request chosen by type;
 * onDestroy unregisters the receiver.
 */
package com.selrevik.robot.business;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Shop;
import com.selrevik.robot.dataservice.request.ActivityShopListRequest;
import com.selrevik.robot.dataservice.request.ActivityShopStateAllRequest;
import com.selrevik.robot.dataservice.request.BaseRequest;
import com.selrevik.robot.dataservice.request.LotteryBindShopRequest;
import com.selrevik.robot.dataservice.request.ShowPicBindShopRequest;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持门店列表
 * 
 */
public class VenderListActivity extends BaseActivity {

	XListView listView;
	ShopAdapter adapter;
	private LinearLayout topView;
	private TextView selectAllButton;
	private TextView selectedCountText;

	boolean isSelectMode = false; // 是否选择模式

	private int type = 0; // 0表示抽奖活动 1表示秀图活动

	/**
	 * Only forwarded to SelectVendorActivity when the manage button is pressed.
	 */
	private int vendorCount = 0;
	/**
	 * Null means there is no activity to bind to, so saving returns the selection through
	 * setResult instead of sending a bind request.
	 */
	private String activityId;

	/**
	 * Backing list of the adapter; the select-all, save and count code all read the selection
	 * flags stored on these Shop objects.
	 */
	List<Shop> shops = new ArrayList<Shop>();
	/**
	 * Page number sent with each request; loadData sets it back to 1.
	 */
	int pageIndex = 1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isSelectMode = getIntent().getBooleanExtra("isselect", false);
		type = getIntent().getIntExtra("type", 0);
		activityId = getIntent().getStringExtra("activityid");
		boolean isCanManage = getIntent().getBooleanExtra("manage", true);

		vendorCount = getIntent().getIntExtra("vendorCount", 0);

		// Registered before the views exist and unregistered in onDestroy, so each registration
		// made here is matched by one unregistration.
		IntentFilter filter = new IntentFilter(
				"com.selrevik.robot.broadcast_refreshactivitylist");
		registerReceiver(refreshReceiver, filter);

		setContentView(R.layout.activity_venderlist);

		topView = (LinearLayout) findViewById(R.id.top_view);
		// Select mode shows the top bar with select-all and the counter and makes the right button
		// save; otherwise the right button, when the manage extra allows it, opens store
		// management.
		if (isSelectMode) {
			setTitle("选择门店");
			setRightButton("保存", 14, getResources().getColorStateList(
					R.drawable.select_txt_black_press), -1, this);
			topView.setVisibility(View.VISIBLE);
		} else {
			setTitle("支持门店");
			if (isCanManage) { // 管理显示
				setRightButton("管理", 14, getResources().getColorStateList(
						R.drawable.select_txt_black_press), -1, this);
			}
			topView.setVisibility(View.GONE);
		}

		listView = (XListView) findViewById(R.id.vender_list);

		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(true);

		adapter = new ShopAdapter(this, shops);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		listView.setXListViewListener(new VenderListRefreshListener(this));
		listView.setOnItemClickListener(new VenderItemClickListener(this));

		selectAllButton = (TextView) findViewById(R.id.btn_selectall);
		selectAllButton.setOnClickListener(this);

		selectedCountText = (TextView) findViewById(R.id.selectednums);
		// Starts at zero because no store is selected before any data arrives.
		selectedCountText.setText(Html.fromHtml("已选择"
				+ "<font color='#ff8208'>0</font>" + "家"));

	}

	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.btn_selectall) { // 全选button
			for (int i = 0; i < shops.size(); i++) {
				Shop shop = shops.get(i);

				// The label is read here before it is changed below, so 全选 selects every store and
				// 取消全选 clears them all; relabelling before this loop would invert the result.
				if ("全选".equals(selectAllButton.getText().toString()))
					shop.setSelect(true);
				else
					shop.setSelect(false);
			}

			int selectCount = 0;
			// For example, with three stores and the label 全选, all three become selected, the
			// counter shows 3 and the label turns to 取消全选; pressing again clears them and shows 0.
			if ("全选".equals(selectAllButton.getText().toString())) {
				selectCount = shops.size();
				selectAllButton.setText("取消全选");
			} else {
				selectAllButton.setText("全选");
			}
			selectedCountText.setText(Html.fromHtml("已选择"
					+ "<font color='#ff8208'>" + selectCount + "</font>"
					+ "家"));
			adapter.notifyDataSetChanged();
		} else if (view.getId() == R.id.btn_right) { // 保存
			if (isSelectMode) { // 保存支持门店
				StringBuffer shopIds = new StringBuffer();
				StringBuffer shopNames = new StringBuffer();
				// Collects each selected store, with a comma after every entry including the last.
				for (int i = 0; i < shops.size(); i++) {
					Shop shop = shops.get(i);
					if (shop.isSelect()) {
						shopIds.append(shop.getShop_id()).append(",");
						shopNames.append(shop.getShop_name()).append(",");
					}
				}
				// A selected store adds at least one id character plus a comma, so a length under
				// 2 means nothing was chosen.
				if (shopIds.length() < 2) {
					showToast("请选择支持活动的门店");
					return;
				}

				// For ids 12 and 7 the buffer holds 12,7, with a trailing comma, and becomes 12,7
				// once that comma is removed.
				shopIds.deleteCharAt(shopIds.length() - 1); // 删除末尾逗号
				if (activityId == null) {
					// The names keep their trailing comma until this branch trims it; the result
					// code comes from CreatLotteryActivity.
					setResult(CreatLotteryActivity.RESULT_VENDOR, new Intent().putExtra("ids", shopIds.toString())
							.putExtra("names", shopNames.deleteCharAt(shopNames.length() - 1).toString()));
					finish();
					return;
				}

				// The progress dialog is shown before the bind request, which goes out with the
				// trimmed id list.
				showDialog("");

				bindShops(shopIds.toString());
			} else { // 管理门店
				// Management happens in SelectVendorActivity, started for a result with request
				// code 0 and given the same activity id and type.
				Intent intent = new Intent(this, SelectVendorActivity.class);
				intent.putExtra("vendorCount", vendorCount);
				intent.putExtra("activityid", activityId);
				intent.putExtra("type", type);
				startActivityForResult(intent, 0);
			}
		}
	}

	/**
	 * Renders each store name and, only in select mode, a marker whose selected state mirrors the
	 * Shop flag.
	 */
	class ShopAdapter extends ArrayAdapter<Shop> {

		public ShopAdapter(Context context, List<Shop> objects) {
			// Resource id 0 is passed because getView inflates venderlist_item itself.
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The cast holds because the adapter is only created with this activity as its
			// context.
			Activity activity = (Activity) getContext();
			View itemView = convertView;
			// A recycled row is reused; name and marker are set again for every position, so
			// nothing from the previous store carries over.
			if (itemView == null) {
				LayoutInflater inflater = activity.getLayoutInflater();
				itemView = inflater.inflate(R.layout.venderlist_item, null);
			}

			Shop shop = getItem(position);

			TextView name = (TextView) itemView.findViewById(R.id.vender_name);
			name.setText(shop.getShop_name());

			TextView select = (TextView) itemView.findViewById(R.id.select);
			if (isSelectMode) { // 选择支持门店模式
				select.setVisibility(View.VISIBLE);
				select.setSelected(shop.isSelect());
			} else {
				select.setVisibility(View.GONE);
			}
			return itemView;
		}
	}

	/**
	 * Recounts selections from the shops list and shows 取消全选 only when no store is unselected;
	 * with an empty list that branch is taken too, so the label reads 取消全选 beside a count of 0.
	 */
	final void updateSelectedCount() {
		boolean hasUnselected = false;
		int selectCount = 0;
		for (int i = 0; i < shops.size(); i++) {
			Shop shop = shops.get(i);

			if (!shop.isSelect()) {
				hasUnselected = true;
			} else {
				selectCount++;
			}

		}
		if (!hasUnselected) {
			selectAllButton.setText("取消全选");
		} else {
			selectAllButton.setText("全选");
		}
		selectedCountText.setText(Html.fromHtml("已选择"
				+ "<font color='#ff8208'>" + selectCount + "</font>" + "家"));
	}

	/**
	 * Restarts paging at 1; select mode uses the shop state request, otherwise the shop list
	 * request, and both send the activity id and page index.
	 */
	@Override
	public void loadData() {
		super.loadData();
		pageIndex = 1;
		if (isSelectMode) {
			loadShopState();
		} else {
			loadShopList();
		}
	}

	final void loadShopState() {
		ActivityShopStateAllRequest request = new ActivityShopStateAllRequest(
				this);
		request.setActivity_id(activityId);
		request.setPage_index("" + pageIndex);
		request.doRequest(new VenderShopStateCallback(this));
	}

	final void loadShopList() {
		ActivityShopListRequest request = new ActivityShopListRequest(context);
		request.setActivity_id(activityId);
		request.setPage_index("" + pageIndex);
		request.doRequest(new VenderShopListCallback(this));
	}

	/**
	 * Type 0 builds a lottery bind request and any other value a show-picture bind request; both
	 * carry the activity id, the comma-separated ids and isall set to 0, and share one save
	 * callback.
	 */
	private void bindShops(String shopids) {
		BaseRequest shopRequest = null;

		if (type == 0) { // 抽奖活动
			shopRequest = new LotteryBindShopRequest(this);
			((LotteryBindShopRequest) shopRequest).setActivity_id(activityId);
			((LotteryBindShopRequest) shopRequest).setShop_id_list(shopids);
			((LotteryBindShopRequest) shopRequest).setIsall("0");
		} else {
			shopRequest = new ShowPicBindShopRequest(this);
			((ShowPicBindShopRequest) shopRequest).setActivity_id(activityId);
			((ShowPicBindShopRequest) shopRequest).setShop_id_list(shopids);
			((ShowPicBindShopRequest) shopRequest).setIsall("0");
		}
		shopRequest.doRequest(new VenderSaveCallback(this));
	}

	/**
	 * Created by the field initializer, which runs before onCreate, so the receiver exists when
	 * onCreate registers it.
	 */
	private BroadcastReceiver refreshReceiver = new VenderRefreshReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
	}

}
