/*
 * Builds the swipe menu for a clerk row: one red delete item, 90 dp wide, with a white title of
 * size 18. SwipeMenuAdapter calls a list's creator each time it builds a new row view, not when it
 * reuses one.
 */
package com.selrevik.robot.systemsetting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.selrevik.robot.systemsetting.swipemenu.SwipeMenu;
import com.selrevik.robot.systemsetting.swipemenu.SwipeMenuCreator;
import com.selrevik.robot.systemsetting.swipemenu.SwipeMenuItem;
import com.selrevik.robot.utils.AppConstants;

/**
 * 店员列表每一行左滑出的菜单：删除
 */
class AssistantSwipeMenuCreator implements SwipeMenuCreator{

	final ManageAssistantActivity activity;

	AssistantSwipeMenuCreator(ManageAssistantActivity activity){
		this.activity=activity;
	}

	@Override
	public void create(SwipeMenu menu){
		SwipeMenuItem deleteItem=new SwipeMenuItem();
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// The 90 dp width is converted to pixels for the activity's screen density.
		deleteItem.setWidth(AppConstants.dpToPx(activity, 90));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}
}
