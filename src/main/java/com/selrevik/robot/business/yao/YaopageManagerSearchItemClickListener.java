/*
 * Forwards a tap on the page search list to the activity's openPageDetail, together with the
 * search result under that row.
 */
package com.selrevik.robot.business.yao;

import android.view.View;
import android.widget.AdapterView;

class YaopageManagerSearchItemClickListener implements AdapterView.OnItemClickListener {

	final YaopageManagerActivity activity;

	YaopageManagerSearchItemClickListener(
			YaopageManagerActivity yaopageManagerActivity) {
		activity = yaopageManagerActivity;
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		if (position - activity.searchListView.getHeaderViewsCount() >= 0) {
			// Subtracting the header count turns a list position into a searchResults index; taps
			// on headers or on rows past the results do nothing.
			int realPosition = position - activity.searchListView.getHeaderViewsCount();
			if(realPosition < activity.searchResults.size()) {
				activity.openPageDetail(activity.searchResults.get(realPosition));
			}
		}
	}

}
