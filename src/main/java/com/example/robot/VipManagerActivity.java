/*
 * Member management screen made of a search box, a row of filter dropdowns built from server data
 * and a paged, pull-to-refresh member list. loadData first fetches the filter options; their
 * callback builds the dropdown headers, copies each default item id into the shared member request
 * and reloads page one. Dropdown choices, searches, pull-to-refresh and an emptied search box all
 * edit that one request and call loadMembers, whose callback replaces or appends to the shared
 * member list. A registered broadcast rebuilds the menus from the cached options and clears the
 * search.
 */
package com.example.robot;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrevik.robot.dataservice.entity.Member;
import com.selrevik.robot.dataservice.entity.Menu;
import com.selrevik.robot.dataservice.entity.MenuItem;
import com.selrevik.robot.dataservice.request.GetmemberSelectListRequest;
import com.selrevik.robot.dataservice.request.MerberListRequest;
import com.selrevik.robot.dataservice.response.GetmemberSelectListResponse;
import com.selrevik.robot.dataservice.response.MerberListResponse;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.view.ClearEditText;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员管理
 * 
 */
public class VipManagerActivity extends BaseActivity implements
		XListView.XListViewListener {
	/**
	 * Set from each successful page response; onLoadMore advances the page index only while this
	 * is true.
	 */
	private boolean hasMorePage;
	private com.selrevik.robot.vip.MemberListAdapter adapter;
	TextView searchButton;
	ClearEditText searchEdit;
	XListView listView;
	private LinearLayout keySelectLayout;
	/**
	 * The dropdown most recently opened, replaced on each showMenuPopup call; while it is showing,
	 * back presses, touches and clicks dismiss it first.
	 */
	PopupWindow popupWindow;
	/**
	 * Arrow for a closed dropdown; the dismiss listener reads it to reset the header.
	 */
	Drawable arrowDownDrawable;
	private Drawable arrowUpDrawable;
	/**
	 * One request object is reused for every member query, so the sort type, source, search key
	 * and page index set at different times all carry into the next call.
	 */
	MerberListRequest memberListRequest;

	private String memberType = "1";
	/**
	 * Zero-based page sent with each request; a refresh resets it to 0.
	 */
	private int pageIndex = 0;
	/**
	 * Backing list handed to the adapter; it is cleared and refilled in place rather than
	 * reassigned.
	 */
	private List<Member> members = new ArrayList<Member>();
	private GetmemberSelectListRequest selectListRequest;
	/**
	 * Last successful filter-options response, cached so that a refresh broadcast can rebuild the
	 * menus without a new request.
	 */
	GetmemberSelectListResponse selectListResponse;

	/**
	 * Listens for the open-viplist action; registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver refreshReceiver = new VipRefreshReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		memberListRequest = new MerberListRequest(context);
		selectListRequest = new GetmemberSelectListRequest(context);
		
		setContentView(R.layout.activity_viplist);
		
		IntentFilter filter = new IntentFilter(
				"com.selrevik.robot.open_viplist");
		// From here on, an open-viplist broadcast restores the default filters and clears the
		// search box.
		registerReceiver(refreshReceiver, filter);

		setTitle(getString(R.string.str_vip_management));
		setRightButton("手机收款", R.drawable.select_shoujishoukuanhui,
				new VipBuyClickListener(this));
		initViews();
	}

	/**
	 * Fetches the filter options; on success, MemberSelectCallback caches them and calls
	 * populateMenus with refresh true, which also loads page one.
	 */
	final void requestSelectList() {
		selectListRequest.doRequest(new MemberSelectCallback(this));
	}

	/**
	 * Rebuilds the filter header row. For each menu with at least one item, it inflates a header
	 * and picks the item whose isdefault is "1" (the last such item wins, otherwise the first
	 * item). It shows that item's name, stores its index as the header tag and writes its id into
	 * the member request for sort_type or source menus. A null or empty menu list rebuilds nothing
	 * and skips the reload, even when refresh is true.
	 */
	void populateMenus(GetmemberSelectListResponse response, boolean refresh) {
		List<Menu> menuList = response.getData();
		if (menuList != null && menuList.size() > 0) {
			// 生成菜单
			keySelectLayout.removeAllViews();
			for (int i = 0; i < menuList.size(); i++) {
				Menu menu = menuList.get(i);
				String menuType = menu.getMenutype();
				List<MenuItem> menuItemList = menu.getList();
				if (menuItemList != null && menuItemList.size() > 0) {
					LinearLayout itemLayout = (LinearLayout) View.inflate(
							context, R.layout.vip_menu_select_item, null);
					TextView itemTextView = (TextView) itemLayout
							.findViewById(R.id.vip_menu_select_text);
					MenuItem defaultItem = menuItemList.get(0);
					String itemText = defaultItem.getName();
					// Index 0 is the fallback tag; showMenuPopup unboxes this tag, which would
					// fail if it were null.
					itemTextView.setTag(0);
					for (int j = 0; j < menuItemList.size(); j++) {
						MenuItem menuItem = menuItemList.get(j);
						String defaultSymbol = menuItem.getIsdefault();
						if (!TextUtils.isEmpty(defaultSymbol)
								&& "1".equals(defaultSymbol)) {
							defaultItem = menuItem;
							itemText = menuItem.getName();
							itemTextView.setTag(j);
						}
					}
					if ("sort_type".equals(menuType)) {
						memberListRequest.setSort_type(defaultItem.getId());
					} else if ("source".equals(menuType)) {
						memberListRequest.setSource(defaultItem.getId());
					}
					itemTextView.setText(itemText);
					// Weight 1 gives every header an equal share of the row's width.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT, 1);
					keySelectLayout.addView(itemLayout, layoutParams);
					// 添加分隔竖线
					View lineView = new View(this);
					// Each header is followed by a 2-pixel grey divider inset 15dp top and bottom;
					// with three menus, for example, the row is header, line, header, line,
					// header, line until the last line is removed below.
					LinearLayout.LayoutParams lineViewLayoutParams = new LinearLayout.LayoutParams(
							2, LinearLayout.LayoutParams.MATCH_PARENT);
					lineViewLayoutParams.bottomMargin = lineViewLayoutParams.topMargin = AppConstants
							.dpToPx(context, 15);
					lineView.setLayoutParams(lineViewLayoutParams);
					lineView.setBackgroundColor(0xFFDDDDDD);
					keySelectLayout.addView(lineView);

					// Each header's click listener receives the layout, its text view, the menu
					// and the menu's index i.
					itemLayout.setOnClickListener(new VipMenuClickListener(this,
							itemLayout, itemTextView, menu, i));
				}
			}
			// Removes the trailing divider; the count check covers a row left empty because no
			// menu had items.
			if (keySelectLayout.getChildCount() > 0) {
				keySelectLayout.removeViewAt(keySelectLayout.getChildCount() - 1);
			}
			
			// The refresh broadcast passes false, so it resets the default filters in the request
			// without reloading the list here.
			if(refresh){
				loadMembers(true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(refreshReceiver);
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		// Both arrows are loaded once and swapped on the headers as dropdowns open and close.
		arrowDownDrawable = getResources().getDrawable(R.drawable.xialazhankai);
		arrowUpDrawable = getResources().getDrawable(R.drawable.xiangshangshouqi);
		searchButton = (TextView) findViewById(R.id.vip_search_btn);
		// The activity's own onClick handles the search button.
		searchButton.setOnClickListener(this);
		searchEdit = (ClearEditText) findViewById(R.id.vip_search_key);
		// Emptying the search box reloads the unfiltered list through SearchClearListener.
		searchEdit.setTextChangeListener(new SearchClearListener(this));
		keySelectLayout = (LinearLayout) findViewById(R.id.key_select_lay);
		listView = (XListView) findViewById(R.id.vip_list);
		listView.setXListViewListener(this);
		// Load-more stays off until a response reports another page; pull-to-refresh is on from
		// the start.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		adapter = new com.selrevik.robot.vip.MemberListAdapter(members, context);
		listView.setAdapter(adapter);
	}

	/**
	 * The member list is not loaded here; it loads only after the filter options arrive, so the
	 * first query already carries the default filters.
	 */
	@Override
	public void loadData() {
		// 查询枚举
		requestSelectList();

		super.loadData();
	}

	/**
	 * Sends the shared member request for the current page. A refresh resets the page to 0 and
	 * sets loadable; the callback keeps the refresh flag so the result replaces the old rows
	 * instead of being appended.
	 */
	void loadMembers(boolean refresh) {
		if (refresh) {
			pageIndex = 0;
			loadable = true;
		}
		memberListRequest.setPage_index(String.valueOf(pageIndex));
		memberListRequest.doRequest(new MemberListCallback(this, refresh));
	}

	/**
	 * Stops refresh, load-more and the progress dialog whatever the result, so a failed request
	 * does not leave the list spinning. Only code "0" changes data: has_more_page decides whether
	 * load-more is enabled, a refresh clears the old rows, and the new page is appended.
	 */
	void handleMemberList(MerberListResponse response, boolean refresh) {
		contentView.setVisibility(View.VISIBLE);
		listView.stopRefresh();
		listView.stopLoadMore();
		dismissDialog();
		if (response != null && "0".equals(response.getCode())) {
			List<Member> memberList = response.getMemberList();
			// Any value other than the exact string "true" counts as the last page.
			hasMorePage = "true".equals(response.isHas_more_page());
			listView.setPullLoadEnable(hasMorePage);
			if (refresh) {
				members.clear();
			}
			members.addAll(memberList);

			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Back first closes an open dropdown and leaves the screen only when none is showing.
	 */
	@Override
	public void onBackPressed() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * While a dropdown is open, any click only dismisses it. Otherwise the search button trims the
	 * input: blank input shows a toast, and anything else becomes the search key and reloads page
	 * one. All other views go to the base class.
	 */
	@Override
	public void onClick(View v) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else if (v.equals(searchButton)) {
			String searchKey = searchEdit.getText().toString().trim();
			if (TextUtils.isEmpty(searchKey)) {
				showToast("您还没有输入");
			} else {
				showDialog("正在加载");
				memberListRequest.setSearch_key(searchKey);
				loadMembers(true);
			}
		} else {
			super.onClick(v);
		}
	}

	/**
	 * A touch that reaches the activity while a dropdown is open closes the dropdown and is
	 * consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Opens a full-screen dropdown under a header. It builds a new popup each time, stores it both
	 * as the header's tag and in popupWindow, and turns the header orange with an up arrow. It
	 * preselects the item index kept in the header tag, then wires the blank area to dismiss the
	 * popup and item choices to MenuSelectListener. The dismiss listener later undoes the header
	 * styling.
	 */
	final void showMenuPopup(LinearLayout itemLayout,
			TextView itemTextView, Menu menu, int index) {
		final List<MenuItem> menuItemList = menu.getList();
		final String menuType = menu.getMenutype();
		final View contentView = View.inflate(context,
				R.layout.vip_serach_item, null);
		popupWindow = new PopupWindow(contentView,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Not focusable, so back presses reach the activity, where onBackPressed closes the popup.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setAnimationStyle(R.style.Popup);
		popupWindow.update();
		itemLayout.setTag(popupWindow);
		// Fully transparent background, so only the inflated layout is visible.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setOnDismissListener(new MenuPopupDismissListener(this,
				itemLayout, itemTextView));
		itemTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
				arrowUpDrawable, null);
		itemTextView.setTextColor(0xFFF98235);
		View blankView = contentView.findViewById(R.id.vip_menu_dissmiss);
		blankView.setOnClickListener(new PopupDismissClickListener(this));
		final ListView menuListView = (ListView) contentView
				.findViewById(R.id.vip_menu_list);
		final com.selrevik.robot.vip.VipChooseAdapter menuAdapter = new com.selrevik.robot.vip.VipChooseAdapter(
				menuItemList, VipManagerActivity.this);
		menuListView.setAdapter(menuAdapter);
		// Marks the index stored by populateMenus or by a previous choice as the selected row.
		menuAdapter.selectWithoutNotify((Integer) itemTextView.getTag());
		menuAdapter
				.setListener(new MenuSelectListener(this, menuItemList,
						itemTextView, menuType, menuAdapter));
		// 如果此时popupWindow没有显示在屏幕上,那么就show它
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(itemTextView, 0, 0);
		}
	}

	/**
	 * Pull-to-refresh always restarts from page 0 with the current filters and search key.
	 */
	@Override
	public void onRefresh() {
		loadMembers(true);
	}

	/**
	 * After page 0 reports more pages, for example, this requests page 1 and the result is
	 * appended to the list.
	 */
	@Override
	public void onLoadMore() {
		if (hasMorePage) {
			pageIndex++;
		}
		loadMembers(false);
	}
}
