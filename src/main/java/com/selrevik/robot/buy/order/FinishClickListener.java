/*
 * Click handler that closes the order search activity, whatever view was clicked.
 */
package com.selrevik.robot.buy.order;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    
    final OrderSearchActivity activity;
    
    FinishClickListener(OrderSearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
