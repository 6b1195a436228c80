/*
 * Applies a choice from a filter dropdown: it writes the item's name and index onto the header,
 * copies the item id into the shared member request as sort type or source, then reloads page one
 * and closes the popup.
 */
package com.example.robot;

import android.view.View;
import android.widget.TextView;

import com.selrevik.robot.dataservice.entity.MenuItem;
import com.selrevik.robot.vip.VipChooseAdapter;

import java.util.List;

class MenuSelectListener implements VipChooseAdapter.ItemChosenListener  {
	final VipManagerActivity activity;
	private final List<MenuItem> items;
	private final TextView anchorView;
	private final String menuType;
	private final VipChooseAdapter menuAdapter;
	
	MenuSelectListener(VipManagerActivity activity, List<MenuItem> items, TextView anchorView, String menuType, VipChooseAdapter menuAdapter) {
		super();
		this.activity = activity;
		this.items = items;
		this.anchorView = anchorView;
		this.menuType = menuType;
		this.menuAdapter = menuAdapter;
	}

	@Override
	public void onItemChosen(View view, int position) {
		MenuItem item = items.get(position);
		anchorView.setText(item.getName());
		// showMenuPopup reads this stored index to preselect the same item the next time the
		// dropdown opens.
		anchorView.setTag(position);
		// Other menu types change only the header, but the reload still runs.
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
