/*
 * Handles a row tap in SettleListActivity's status popup by toasting the matching statusItems
 * entry and closing the popup if one exists. The chosen status is not stored.
 */
package com.selrevik.robot.settle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * PopWindow
 */
class SettleListItemClickListener implements AdapterView.OnItemClickListener {

    final SettleListActivity activity;

    SettleListItemClickListener(SettleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes statusItems directly, so the popup rows must follow that array's order.
        Toast.makeText(this.activity.context, this.activity.statusItems[position], Toast.LENGTH_SHORT).show();

        if (this.activity.statusPopup != null) {
            this.activity.statusPopup.dismiss();
        }
    }
}
