/*
 * Passes statusView to SettleListActivity.showStatusPopup whenever the view it is attached to is
 * clicked.
 */
package com.selrevik.robot.settle;

import android.view.View;

class SettleListClickListener implements View.OnClickListener {

    final SettleListActivity activity;

    SettleListClickListener(SettleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showStatusPopup(this.activity.statusView);
    }
}
