/*
 * Builds a horizontal row of tappable cells from a SwipeMenu, with one vertical LinearLayout per
 * menu item holding its icon and/or title. Each cell's view id is set to the item's position in
 * getMenuItems(), so onClick can pass v.getId() straight to OnMenuItemClickListener as the item
 * index. Taps are forwarded only while the SwipeMenuLayout given through setMenuLayout reports
 * isTouchable().
 */
package com.selrevik.robot.systemsetting.swipemenu;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuView extends LinearLayout implements View.OnClickListener {
	private SwipeMenuLayout menuLayout;
	private SwipeMenuListView listView;
	private SwipeMenu menu;
	private OnMenuItemClickListener onMenuItemClickListener;
	/**
	 * Read and written only through getPosition and setPosition.
	 */
	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public SwipeMenuView(SwipeMenu menu, SwipeMenuListView listView) {
		super(menu.getContext());
		this.listView = listView;
		this.menu = menu;
		// Ids count up from 0 in menu-item order, so each cell's id equals its item's index.
		int id = 0;
		for (SwipeMenuItem item : menu.getMenuItems()) {
			addItemView(item, id);
			id++;
		}
	}

	private void addItemView(SwipeMenuItem item, int id) {
		// Width comes from the item, and height fills the row.
		LayoutParams params = new LayoutParams(item.getWidth(),
				LayoutParams.MATCH_PARENT);
		LinearLayout parent = new LinearLayout(getContext());
		parent.setId(id);
		parent.setGravity(Gravity.CENTER);
		parent.setOrientation(LinearLayout.VERTICAL);
		parent.setLayoutParams(params);

		parent.setBackgroundDrawable(item.getBackground());
		// All cells share this view as their listener, and the cell id tells them apart in
		// onClick.
		parent.setOnClickListener(this);
		addView(parent);

		// The icon is added before the title, so in the vertical cell it sits above the title. An
		// item with neither gets an empty cell showing only its background.
		if (item.getIcon() != null) {
			parent.addView(createIconView(item));
		}
		if (!TextUtils.isEmpty(item.getTitle())) {
			parent.addView(createTitleView(item));
		}

	}

	private ImageView createIconView(SwipeMenuItem item) {
		ImageView iv = new ImageView(getContext());
		iv.setImageDrawable(item.getIcon());
		return iv;
	}

	private TextView createTitleView(SwipeMenuItem item) {
		TextView tv = new TextView(getContext());
		tv.setText(item.getTitle());
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(item.getTitleSize());
		tv.setTextColor(item.getTitleColor());
		return tv;
	}

	@Override
	public void onClick(View v) {
		// menuLayout must be set before a click arrives while a listener is registered, because
		// isTouchable() is called on it here.
		if (onMenuItemClickListener != null && menuLayout.isTouchable()) {
			onMenuItemClickListener.onItemClick(this, menu, v.getId());
		}
	}

	public OnMenuItemClickListener getOnMenuItemClickListener() {
		return onMenuItemClickListener;
	}

	public void setOnMenuItemClickListener(
			OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}


	public static interface OnMenuItemClickListener {
		public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
	}
	
	public void setMenuLayout(SwipeMenuLayout menuLayout){
		this.menuLayout = menuLayout;
	}
}
