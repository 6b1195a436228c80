/*
 * Retry handler for the record fragment. It hides the error layout, shows the content again and
 * requests orders from page 1.
 */
package com.selrevik.robot.buy.order;

import android.view.View;

class OrderRecordRefreshListener implements View.OnClickListener{
    
    final OrderRecordFragment fragment;
    
    OrderRecordRefreshListener(OrderRecordFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.contentLayout.setVisibility(View.VISIBLE);
        fragment.pageIndex = 1;
        fragment.requestOrders();
    }
    
}
