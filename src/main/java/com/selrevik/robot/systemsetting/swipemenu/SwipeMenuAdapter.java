/*
 * Wraps a list adapter so every row is a SwipeMenuLayout pairing the wrapped row view with a swipe
 * menu built by the list's menu creator. Data, ids, view types and observers pass straight through
 * to the wrapped adapter. Menu taps come back here from SwipeMenuView and are forwarded to the
 * list's menu-item listener with the row position.
 */
package com.selrevik.robot.systemsetting.swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * 给列表的每一行包上滑动菜单
 */
class SwipeMenuAdapter implements WrapperListAdapter, SwipeMenuView.OnMenuItemClickListener {
	private ListAdapter adapter;
	private Context context;
	private SwipeMenuListView listView;

	SwipeMenuAdapter(Context context, ListAdapter adapter, SwipeMenuListView listView) {
		this.context = context;
		this.adapter = adapter;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeMenuLayout layout;
		// A new row builds its menu once; a reused row keeps its menu, so the creator runs once
		// per new layout.
		if (convertView == null) {
			View contentView = adapter.getView(position, null, parent);
			SwipeMenu menu = new SwipeMenu(context);
			if (listView.menuCreator != null) {
				// With no creator set the menu stays empty.
				listView.menuCreator.create(menu);
			}
			SwipeMenuView menuView = new SwipeMenuView(menu, listView);
			menuView.setOnMenuItemClickListener(this);
			layout = new SwipeMenuLayout(context, contentView, menuView);
		} else {
			layout = (SwipeMenuLayout) convertView;
			// Closing first keeps a menu left open on a reused row from showing on its new
			// position.
			layout.closeMenu();
			// The wrapped adapter's return value is ignored, so it must fill the given content
			// view in place rather than return a different view.
			adapter.getView(position, layout.getContentView(), parent);
		}
		// Set on every bind, because a reused layout moves between rows.
		layout.setPosition(position);
		return layout;
	}

	@Override
	public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
		// Without a listener on the list, menu taps are ignored.
		if (listView.onMenuItemClickListener != null) {
			listView.onMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
		}
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers attach to the wrapped adapter, so its notifyDataSetChanged reaches the list
		// directly.
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}
}
