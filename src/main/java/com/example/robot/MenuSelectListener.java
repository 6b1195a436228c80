package com.example.robot;

import android.view.View;
import android.widget.TextView;

import com.selrevik.robot.dataservice.entity.MenuItem;
import com.selrevik.robot.vip.VipChooseAdapter;

import java.util.List;

class MenuSelectListener implements VipChooseAdapter.ItemChosenListener  {
	final VipManagerActivity activity;
	private final List items;
	private final TextView anchorView;
	private final String menuType;
	private final VipChooseAdapter menuAdapter;
	
	MenuSelectListener(VipManagerActivity arg3, List arg, TextView arg1, String arg2, VipChooseAdapter arg4) {
		super();
		this.activity = arg3;
		this.items = arg;
		this.anchorView = arg1;
		this.menuType = arg2;
		this.menuAdapter = arg4;
	}

	@Override
	public void onItemChosen(View view, int position) {
		MenuItem item = (MenuItem) items.get(position);
		anchorView.setText(item.getName());
		anchorView.setTag(position);
		if ("sort_type".equals(menuType)) {
			activity.memberListRequest.setSort_type(item
					.getId());
		} else if ("source".equals(menuType)) {
			activity.memberListRequest.setSource(item
					.getId());
		}
		activity.showDialog("正在加载");
		activity.loadMembers(true);
		menuAdapter.notifyDataSetChanged();
		activity.popupWindow.dismiss();
	}
}
