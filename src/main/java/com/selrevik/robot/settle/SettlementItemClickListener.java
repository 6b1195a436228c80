/*
 * Opens AccountmentActivity for a tapped row of AllSettlementActivity's list, passing that
 * settlement's id as the "id" extra.
 */
package com.selrevik.robot.settle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.robot.dataservice.entity.Settlement;

class SettlementItemClickListener implements AdapterView.OnItemClickListener {
	private final AllSettlementActivity activity;

	SettlementItemClickListener(AllSettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows shift tap positions, so the header count is subtracted to index settlements.
		// With one header, position 3 maps to index 2. Taps on headers, on positions past the
		// list's end and on null entries do nothing.
		if (position - activity.listView.getHeaderViewsCount() >= 0) {
			position = position - activity.listView.getHeaderViewsCount();
			if (position < activity.settlements.size()) {
				Settlement settlement = activity.settlements.get(position);
				if (settlement == null) {
					return;
				}
				Intent intent = new Intent(activity,
						AccountmentActivity.class);
				intent.putExtra("id", settlement.getSettlement_id());
				activity.startActivity(intent);
			}
		}
	}
}
