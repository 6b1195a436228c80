/*
 * On click, shows a loading dialog and then asks the activity to reload its latest orders.
 */
package com.selrevik.robot.buy;

import android.view.View;

class LoadingClickListener implements View.OnClickListener {

    private final MobileBuyActivity activity;

    LoadingClickListener(MobileBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog("正在载入");
        activity.loadLatestOrders();
    }
}
