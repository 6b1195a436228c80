/*
 * Resets the member search once the search box is empty: it clears the request's key and reloads
 * page one, while non-empty text triggers nothing.
 */
package com.example.robot;

import com.selrevik.robot.view.ClearEditText;

class SearchClearListener implements ClearEditText.ClearTextListener {
	final VipManagerActivity activity;
	
	SearchClearListener(VipManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInputChanged() {
		if (activity.searchEdit.getText().length() > 0) {
			return;
		}
		activity.memberListRequest.setSearch_key("");
		activity.loadMembers(true);
	}
}
