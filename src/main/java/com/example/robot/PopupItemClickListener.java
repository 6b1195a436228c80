/*
 * List-item handler for a base popup activity: if a popup exists, it closes it and reports the
 * tapped position; when there is no popup, the click is ignored.
 */
package com.example.robot;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
	final BasePopwindowActivity activity;
	
	PopupItemClickListener(BasePopwindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
			activity.onItemSelected(position);
		}
	}
}
