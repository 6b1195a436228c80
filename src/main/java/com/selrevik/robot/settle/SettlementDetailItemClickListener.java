/*
 * Opens AccountmentActivity for a tapped row of SettlementDetailActivity's list and passes the
 * row's settlement id as the "id" extra.
 */
package com.selrevik.robot.settle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selrevik.robot.dataservice.entity.Settlement;

class SettlementDetailItemClickListener implements AdapterView.OnItemClickListener {

    final SettlementDetailActivity activity;

    SettlementDetailItemClickListener(SettlementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position counts header views, so it is shifted by getHeaderViewsCount. Taps
        // outside 0 to size-1 after the shift, such as on headers, are ignored. With one header,
        // position 3 maps to settlements index 2.
        if (position - this.activity.listView.getHeaderViewsCount() >= 0
                && position - this.activity.listView.getHeaderViewsCount() < this.activity.settlements
                .size()) {
            position -= this.activity.listView
                    .getHeaderViewsCount();
            Settlement settlement = this.activity.settlements.get(position);
            // A null entry in the list is skipped without navigating.
            if (settlement != null) {
                Intent intent = new Intent(this.activity, AccountmentActivity.class);
                intent.putExtra("id", settlement.getSettlement_id());
                this.activity.startActivity(intent);
            }
        }
    }
}
