/*
 * Maps a tapped list row to the manager's page list and opens that page's detail.
 */
package com.selrevik.robot.business.yao;

import android.view.View;
import android.widget.AdapterView;

class YaopageManagerItemClickListener implements AdapterView.OnItemClickListener {

	final YaopageManagerActivity activity;

	YaopageManagerItemClickListener(YaopageManagerActivity yaopageManagerActivity) {
		activity = yaopageManagerActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> wrapper, View v, int position, long id) {
		// Positions include header rows, so those are subtracted; with one header, position 3 is
		// pageList index 2. Headers and rows past the list's end open nothing.
		if (position - activity.pageListView.getHeaderViewsCount() >= 0) {
			int realPosition = position - activity.pageListView.getHeaderViewsCount();
			if(realPosition < activity.pageList.size()) {
				activity.openPageDetail(activity.pageList.get(realPosition));
			}
		}
		
	}
}
