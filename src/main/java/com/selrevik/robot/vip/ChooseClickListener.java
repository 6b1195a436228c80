/*
 * Click handler for VipChooseAdapter rows: reads the row position from the view tag, highlights
 * that row and then calls the adapter's chosen listener if one is set.
 */
package com.selrevik.robot.vip;

import android.view.View;

class ChooseClickListener implements View.OnClickListener {

	final VipChooseAdapter adapter;

	ChooseClickListener(VipChooseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		//转换为int型确认是哪一项
		adapter.selected = (int) v.getTag();
		//选中这一项，就是添加背景色
		adapter.select(adapter.selected);
		
		if (adapter.listener != null) {
			adapter.listener.onItemChosen(v, adapter.selected);
		}
	}
}
