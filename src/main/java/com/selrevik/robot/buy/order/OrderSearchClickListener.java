/*
 * Click handler on the order record screen that opens the order search activity.
 */
package com.selrevik.robot.buy.order;

import android.content.Intent;
import android.view.View;

class OrderSearchClickListener implements View.OnClickListener {
    
    final OrderRecordListActivity activity;
    
    OrderSearchClickListener(OrderRecordListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity ,OrderSearchActivity.class);
        activity.startActivity(intent);
    }
    
}
