/*
 * Toggles the select flag of the tapped shop in VenderListActivity, has the activity recount its
 * selected shops, and redraws the list.
 */
package com.selrevik.robot.business;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.robot.dataservice.entity.Shop;

/**
 * 切换商户选中状态
 */
class VenderItemClickListener implements AdapterView.OnItemClickListener {

	final VenderListActivity activity;

	VenderItemClickListener(VenderListActivity venderListActivity) {
		activity = venderListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int pos, long id) {

		// Subtracting the header count maps the position to an index in shops. Header taps
		// (negative index) and positions beyond the list size are ignored.
		if ((pos - activity.listView.getHeaderViewsCount()) >= 0) {
			int index = pos - activity.listView.getHeaderViewsCount();
			if (index < activity.shops.size()) {
				Shop shop = activity.shops.get(index);
				shop.setSelect(!shop.isSelect());
				activity.updateSelectedCount();
				activity.adapter.notifyDataSetChanged();
			}
		}

	}
}
