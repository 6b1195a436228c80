/*
 * Holds the context and the ordered item list for one row's swipe menu; a SwipeMenuCreator fills
 * it through addMenuItem.
 */
package com.selrevik.robot.systemsetting.swipemenu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
	private Context context;
	private List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

	public SwipeMenu(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	/**
	 * Returns the live list, so changes through it affect this menu.
	 */
	public List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}
}
