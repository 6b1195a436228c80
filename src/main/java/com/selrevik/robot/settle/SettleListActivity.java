/*
 * Shows a paged list of balance detail rows, each with time, amount and state, with
 * pull-to-refresh and a status drop-down. loadData requests the page at pageIndex through
 * SettleListPageCallback. That callback and SettleListRefreshListener receive this activity and
 * share its package-visible details, detailAdapter, listView and pageIndex fields. Tapping the
 * status text opens a popup listing 未结算 and 已到账, built once and then reused, whose item taps go to
 * SettleListItemClickListener.
 */
package com.selrevik.robot.settle;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.BalanceDetail;
import com.selrevik.robot.dataservice.request.GetBalanceDetailedListPageRequest;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

// 结算明细列表
public class SettleListActivity extends BaseActivity {
	/**
	 * Set to this activity in bindViews. StatusAdapter builds its rows with it, so bindViews must
	 * run before the popup is first shown.
	 */
	Context context;

	TextView statusView;
	PopupWindow statusPopup;
	/**
	 * The popup's two labels. StatusAdapter's count, items and item ids all follow this array's
	 * order.
	 */
	String[] statusItems = { "未结算", "已到账" };
	private ListView popupListView;

	XListView listView;
	BalanceDetailAdapter detailAdapter;
	/**
	 * The adapter keeps this same list instance. The list's contents can be changed, but
	 * reassigning the field would leave the adapter showing the old list.
	 */
	List<BalanceDetail> details = new ArrayList<BalanceDetail>();

	/**
	 * Page number sent with the next request, starting at 1 for the first page.
	 */
	int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_settlelist);
		bindViews();
		this.setTitle("结算明细");

		statusView.setOnClickListener(new SettleListClickListener(this));

		listView = (XListView) findViewById(R.id.listview);
		detailAdapter = new BalanceDetailAdapter(SettleListActivity.this,
				details);
		listView.setAdapter(detailAdapter);
		detailAdapter.notifyDataSetChanged();

		listView.setPullRefreshEnable(true);
		// At first only pull-to-refresh is active; load-more and auto-load start switched off.
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(false);
		listView.setXListViewListener(new SettleListRefreshListener(this));
	}

	private void bindViews() {
		context = this;

		statusView = (TextView) findViewById(R.id.settle_status);
	}

	@Override
	public void loadData() {
		super.loadData();
		loadDetails();
	}

	final void loadDetails() {
		GetBalanceDetailedListPageRequest request = new GetBalanceDetailedListPageRequest(
				this);
		// The page number is sent as text, so pageIndex 2 becomes "2".
		request.setPage_index(new StringBuilder().append(pageIndex).toString());
		request.doRequest(new SettleListPageCallback(this));
	}

	void showStatusPopup(View v) {
		// The popup, its list and its adapter are made on first use and then reused. The width is
		// fixed from statusView's width at that moment minus 20 px, and the height is 350 px.
		if (statusPopup == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popupWindowView = layoutInflater.inflate(
					R.layout.settle_popupwindowlist, null);
			popupListView = (ListView) popupWindowView
					.findViewById(R.id.listview);

			popupListView.setAdapter(new StatusAdapter());

			statusPopup = new PopupWindow(popupWindowView,
					statusView.getWidth() - 20, 350);
		}

		statusPopup.setFocusable(true);
		statusPopup.setOutsideTouchable(true);
		// With a background drawable set, plus focusable and outside-touchable, a tap outside the
		// popup or the back key dismisses it.
		statusPopup.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		int xPos = wm.getDefaultDisplay().getWidth() / 2
				- statusPopup.getWidth() / 2;
		// The popup drops below the tapped view at its left edge, 15 px lower.
		statusPopup.showAsDropDown(v, 0, 15);
		// The item listener is set again on every show, replacing the earlier one.
		popupListView
				.setOnItemClickListener(new SettleListItemClickListener(this));
	}

	/**
	 * Binds BalanceDetail rows to mingxi_item. The resource id 0 passed to the superclass is not
	 * used, because getView inflates its own layout.
	 */
	class BalanceDetailAdapter extends ArrayAdapter<BalanceDetail> {
		public BalanceDetailAdapter(Context context, List<BalanceDetail> data) {
			super(context, 0, data);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Casts the context to Activity to get its layout inflater, so the adapter must be
			// built with an Activity, as onCreate does.
			Activity activity = (Activity) getContext();

			// Inflate the view
			if (convertView == null) {
				// Recycled rows are reused, and only a null convertView is inflated. The three
				// text views are still looked up on every call.
				convertView = activity.getLayoutInflater().inflate(
						R.layout.mingxi_item, null);
			}

			// Get the data item
			BalanceDetail detail = getItem(position);

			TextView timeView = (TextView) convertView.findViewById(R.id.time);
			timeView.setText(detail.getCreate_time());

			TextView priceView = (TextView) convertView.findViewById(R.id.price);
			priceView.setText(detail.getMoney());

			TextView typeView = (TextView) convertView.findViewById(R.id.type);
			typeView.setText(detail.getState());
			return convertView;
		}
	}

	/**
	 * Builds a new centered row for each popup item on every call and ignores convertView. Each
	 * item's id equals its position.
	 */
	class StatusAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return statusItems.length;
		}

		@Override
		public Object getItem(int position) {
			return statusItems[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout layout = new LinearLayout(context);
			layout.setGravity(Gravity.CENTER);

			TextView textView = new TextView(context);
			textView.setText(statusItems[position]);

			textView.setGravity(Gravity.CENTER);
			// Padding is 10 dp at the sides and 15 dp at top and bottom, converted to pixels for
			// the current screen.
			textView.setPadding(AppConstants.dpToPx(context, 10),
					AppConstants.dpToPx(context, 15),
					AppConstants.dpToPx(context, 10),
					AppConstants.dpToPx(context, 15));
			layout.addView(textView);
			return layout;
		}
	}

}
